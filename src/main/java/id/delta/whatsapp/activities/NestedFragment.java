/*
 * Builds one settings screen of the app's preference screens, chosen by an integer key passed
 * through newInstance. All preferences live in the shared preferences file named by
 * Prefs.PREF_NAME. Some screens add extra behaviour: the home screen hides or shows FAB
 * sub-options, the cleanup screen shows folder sizes and deletes on click, and the other-settings
 * screen edits a shortcut name. Between onResume and onDestroy, the fragment listens for
 * preference changes. It copies checkbox states into derived values through Prefs, such as image
 * quality and FAB style strings, and applies status bar and navigation bar colours.
 */
package id.delta.whatsapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gb.atnfas.GB;
import com.gb.atnfas.HeadsUP;

import id.delta.whatsapp.conversations.Autotext;
import id.delta.whatsapp.utils.Colors;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.value.Integers;

import java.io.File;

public class NestedFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener
{
	
	/**
	 * Bundle key under which newInstance stores the screen number that prefResource reads.
	 */
	private static final String TAG_KEY = "NESTED_KEY";
	/**
	 * Found only when screen 1 is loaded; enabled only while bottom navigation is on.
	 */
	private Preference tabCurved;
	private Preference mStatusBar;
	private Preference mNavigationBar;
	/**
	 * The FAB fields are filled by initFab on screen 1 and kept, because a preference removed from
	 * the screen can no longer be found with findPreference but must be re-added later.
	 */
	private Preference fabType;
	private Preference fabMenu;
	private Preference fabSettings;
	private Preference fabChat;
	private Preference fabLog;
	private Preference fabLabel;
	private Preference fabPosition;
	private Preference fabSize;
	
    /**
     * Keeps the key in the fragment arguments, so the same screen is rebuilt when Android
     * re-creates the fragment.
     */
    public static NestedFragment newInstance(int key)
	{
        NestedFragment fragment = new NestedFragment();
		Bundle args = new Bundle();
		args.putInt(TAG_KEY, key);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		 super.onCreate(bundle);
		PreferenceManager manager = getPreferenceManager();
		// Must run before prefResource inflates the XML, so every inflated preference reads and
		// writes this named file rather than the default one.
		manager.setSharedPreferencesName(Prefs.PREF_NAME);
		prefResource();
	}

	private void prefResource() {
		// The fragment must come from newInstance, because getArguments() is null otherwise; a key
		// outside 1 to 15 reaches the default branch and loads no screen.
		int key = getArguments().getInt(TAG_KEY);
		switch (key) {
			// 01 to 07 are octal literals with the same values as 1 to 7.
			case 01:
				addPreferencesFromResource(Tools.intXml("delta_home_settings"));
				tabCurved = findPreference("key_delta_tabview");
				// Starts disabled unless bottom navigation is on; onSharedPreferenceChanged keeps
				// it in step afterwards.
				if (!Prefs.getBoolean("key_delta_bottomnavigation", false)) {
					tabCurved.setEnabled(false);
				}
				initFab();
				break;
			case 02:
				addPreferencesFromResource(Tools.intXml("delta_chat_settings"));
				Preference mAutoText = findPreference("key_delta_autotext");
				mAutoText.setOnPreferenceClickListener(this);
				break;
			case 03:
				addPreferencesFromResource(Tools.intXml("delta_notif_settings"));
				break;
			case 04:
				addPreferencesFromResource(Tools.intXml("delta_other_settings"));
				mStatusBar = findPreference("key_delta_translucent");
				mNavigationBar = findPreference("key_delta_navibar");
				initOther();
				break;
			case 05:
				addPreferencesFromResource(Tools.intXml("delta_clean_settings"));
				initClean();
				break;
			case 06:
				addPreferencesFromResource(Tools.intXml("delta_media_settings"));
				break;
			case 07:
				addPreferencesFromResource(Tools.intXml("delta_widget_settings"));
				break;
				
			case 8:
				addPreferencesFromResource(Tools.intXml("delta_home_other"));
				break;
			
			case 9:
				addPreferencesFromResource(Tools.intXml("delta_home_text"));
				break;
			case 10:
				addPreferencesFromResource(Tools.intXml("delta_home_contact"));
				break;
			case 11:
				addPreferencesFromResource(Tools.intXml("delta_home_call"));
				break;
			case 12:
				addPreferencesFromResource(Tools.intXml("delta_home_star"));
				break;
			case 13:
				addPreferencesFromResource(Tools.intXml("delta_chat_header"));
				break;
			case 14:
				addPreferencesFromResource(Tools.intXml("delta_chat_picts"));
				break;
			case 15:
				addPreferencesFromResource(Tools.intXml("delta_chat_other"));
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(Tools.intLayout("delta_list_fragment"), container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		 super.onViewCreated(view, savedInstanceState);
		try
		{
			ListView mList = view.findViewById(android.R.id.list);
			// Replaces the list divider with a transparent drawable; a failure is printed and
			// leaves the default divider.
			mList.setDivider(Tools.colorDrawable(Tools.intColor("delta_transparent"), 0, PorterDuff.Mode.SRC_IN));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sPrefs, String key)
	{
		switch (key) {
			case "key_delta_bottomnavigation":
				boolean bottomNavigation = sPrefs.getBoolean("key_delta_bottomnavigation", false);
				if (bottomNavigation) {
					tabCurved.setEnabled(true);
				} else {
					tabCurved.setEnabled(false);
				}
				break;
			// Mirrors the checkbox into a string preference: checked gives "1", unchecked gives
			// "0". The position case below does the same for "fab_style_gravity".
			case "key_delta_fabsize":
				boolean fabsize = sPrefs.getBoolean("key_delta_fabsize", false);
				if (fabsize) {
					Prefs.putString("fab_style_size", "1");
				} else {
					Prefs.putString("fab_style_size", "0");
				}
				break;
			case "key_delta_fabpposisi":
				boolean fabposisi = sPrefs.getBoolean("key_delta_fabpposisi", false);
				if (fabposisi) {
					Prefs.putString("fab_style_gravity", "1");
				} else {
					Prefs.putString("fab_style_gravity", "0");
				}
				break;
			// Menu view on removes the six FAB sub-options; off adds them back from the fields
			// that initFab filled.
			case "key_delta_fabmenu_view":
				boolean fabmenu = sPrefs.getBoolean("key_delta_fabmenu_view", false);
				try {
					if (!fabmenu) {
						PreferenceScreen preferenceScreen = getPreferenceScreen();
						preferenceScreen.addPreference(fabSettings);	
						preferenceScreen.addPreference(fabChat);	
						preferenceScreen.addPreference(fabLabel);	
						preferenceScreen.addPreference(fabLog);	
						preferenceScreen.addPreference(fabSize);
						preferenceScreen.addPreference(fabPosition);
					} else {
						PreferenceScreen preferenceScreen = getPreferenceScreen();
						preferenceScreen.removePreference(fabSettings);
						preferenceScreen.removePreference(fabSize);
						preferenceScreen.removePreference(fabChat);
						preferenceScreen.removePreference(fabLog);	
						preferenceScreen.removePreference(fabLabel);
						preferenceScreen.removePreference(fabPosition);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case "key_delta_fabtype":
				boolean fabtype = sPrefs.getBoolean("key_delta_fabtype", false);
				try {
					// FAB type on hides the menu option plus the six sub-options and writes "1".
					// Off writes "0" and restores the menu option, and the six unless menu view is
					// on. initFab applies the same rule at start.
					if (!fabtype) {
						Prefs.putString("gb_fab_type", "0");
						PreferenceScreen preferenceScreen = getPreferenceScreen();
						preferenceScreen.addPreference(fabMenu);
						// This break leaves the whole switch, so the six sub-options stay hidden
						// while menu view is on.
						if (sPrefs.getBoolean("key_delta_fabmenu_view", false)) break;
						preferenceScreen.addPreference(fabSettings);	
						preferenceScreen.addPreference(fabChat);	
						preferenceScreen.addPreference(fabLabel);	
						preferenceScreen.addPreference(fabLog);	
						preferenceScreen.addPreference(fabSize);
						preferenceScreen.addPreference(fabPosition);
					} else {
						Prefs.putString("gb_fab_type", "1");
						PreferenceScreen preferenceScreen = getPreferenceScreen();
						preferenceScreen.removePreference(fabMenu);
						preferenceScreen.removePreference(fabSettings);
						preferenceScreen.removePreference(fabSize);
						preferenceScreen.removePreference(fabChat);
						preferenceScreen.removePreference(fabLog);	
						preferenceScreen.removePreference(fabLabel);
						preferenceScreen.removePreference(fabPosition);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Checked writes image_quality 100, unchecked writes 50. send_image_original_check
			// also writes image_quality (100 or 80), so the value from whichever of the two was
			// changed last is the one kept.
			case "image_resolution_H_check":
				boolean imghigres = sPrefs.getBoolean("image_resolution_H_check", false);
				if (imghigres) {
					Prefs.putInt("image_quality", 100);
				} else {
					Prefs.putInt("image_quality", 50);
				}
				break;
			case "status_resolution_H_check":
				boolean statushigres = sPrefs.getBoolean("status_resolution_H_check", false);
				if (statushigres) {
					Prefs.putInt("status_image_quality", 100);
				} else {
					Prefs.putInt("status_image_quality", 50);
				}
				break;
			case "send_image_original_check":
				boolean sendOriginal = sPrefs.getBoolean("send_image_original_check", false);
				// Original on gives quality 100 and max edge 8000; off gives quality 80 and max
				// edge 1600.
				if (sendOriginal) {
					Prefs.putInt("image_quality", 100);
					Prefs.putInt("image_max_edge", 8000);
				} else {
					Prefs.putInt("image_quality", 80);
					Prefs.putInt("image_max_edge" , 1600);
				}
				break;
			case "send_status_limit_check":
				boolean statusLimit = sPrefs.getBoolean("send_status_limit_check", false);
				// Checked stores 420 as the maximum status video duration, unchecked stores 30.
				if (statusLimit) {
					Prefs.putInt("status_video_max_duration", 420);
				} else {
					Prefs.putInt("status_video_max_duration", 30);
				}
				break;
			case "key_delta_translucent":
				boolean translucent = sPrefs.getBoolean("key_delta_translucent", false);
				if (translucent) {
					// Both branches colour the status bar with the primary colour; only the alpha
					// differs, DEF_STATUSDARK when on and DEF_STATUSTRANS when off.
					Themes.setStatusBarView(getActivity(), Colors.alphaColor(Integers.setWarnaPrimer(), Themes.DEF_STATUSDARK));
				} else {
					Themes.setStatusBarView(getActivity(), Colors.alphaColor(Integers.setWarnaPrimer(), Themes.DEF_STATUSTRANS));
				}
				// falls through so the navigation bar colour is applied as well
			case "key_delta_navibar":
				boolean navibar = sPrefs.getBoolean("key_delta_navibar", false);
				// setNavigationBarColor exists from API 21; when the option is off, nothing is
				// reset here.
				if (navibar && Build.VERSION.SDK_INT >= 21) {
					getActivity().getWindow().setNavigationBarColor(Colors.alphaColor(Integers.setWarnaPrimer(), Themes.setStatusBarAlpha()));	
				} 	
				break;
			case "gb_icons":
				GB.setIcon(getActivity());
				break;
			case "gif_search_type":
				String type = sPrefs.getString("gif_search_type", "0");
				// Only a value equal to the one compared here selects provider 1; every other
				// value, including the default "0", selects 0.
				if (type.equals(")")) {
					Prefs.putInt("gif_provider", 1);
				} else {
					Prefs.putInt("gif_provider", 0);
				}		
				break;
			case "disable_headsup_notification_check":
				// Below API 26 the change is stored but no HeadsUP activity is started; above it,
				// the extra name tells that activity whether to enable or disable.
				if (Build.VERSION.SDK_INT >= 26) {
					boolean headsUp = sPrefs.getBoolean("disable_headsup_notification_check", false);
					if (headsUp) {
						Intent enable = new Intent(getActivity(), HeadsUP.class).putExtra("enable", "enable");
						startActivity(enable);
					} else {
						Intent disable = new Intent(getActivity(), HeadsUP.class).putExtra("disable", "disable");	
						startActivity(disable);
					}
				}
				break;
			case "key_delta_default_home":
				boolean set = sPrefs.getBoolean("key_delta_default_home", false);
				// Turning the default home off also forces key_delta_onscroll off; turning it on
				// leaves that option unchanged.
				if (!set) {
					Prefs.putBoolean("key_delta_onscroll", false);
				}
				break;
			default:
				break;
			}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registration happens on each resume and removal only in onDestroy, so changes made while
		// the fragment is paused are still handled.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy()
	{
		 super.onDestroy();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	/**
	 * All four entries share one try block, so a missing preference throws and skips the entries
	 * after it. Cache, shared and databases sit under the external storage folder named by
	 * GB.GBWA(); logs sit under the app's internal files directory.
	 */
	private void initClean() {
		try
		{
			Preference mCache = findPreference("files_cache_key");
			mCache.setOnPreferenceClickListener(this);
			File file_cache = new File(Environment.getExternalStorageDirectory()+ "/" + GB.GBWA() +"/cache");
			mCache.setSummary(file_cache.getAbsolutePath());
			mCache.setTitle(setTitle("clean_whatsapp_cache", file_cache));
			
			Preference mShared = findPreference("files_shared_key");
			mShared.setOnPreferenceClickListener(this);
			File file_media = new File(Environment.getExternalStorageDirectory()+ "/" + GB.GBWA() +"/.Shared");
			mShared.setSummary(file_media.getAbsolutePath());
			mShared.setTitle(setTitle("clean_whatsapp_shared", file_media));
			
			Preference mLogs = findPreference("files_log_key");
			mLogs.setOnPreferenceClickListener(this);
			File file_log = new File(getActivity().getFilesDir() +"/Logs");
			mLogs.setSummary(file_log.getAbsolutePath());
			mLogs.setTitle(setTitle("clean_whatsapp_logs", file_log));
			
			Preference mDatabase = findPreference("files_db_key");
			mDatabase.setOnPreferenceClickListener(this);
			File file_db = new File(Environment.getExternalStorageDirectory()+ "/" + GB.GBWA() +"/databases");
			mDatabase.setSummary(file_db.getAbsolutePath());
			mDatabase.setTitle(setTitle("clean_whatsapp_databases", file_db));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up the string resource by name and appends " : " and the first element of
	 * GB.ConvertFileLong(file) as formatted by GB.ConvertLongFile, giving titles of the form
	 * "label : value".
	 */
	private String setTitle(String string, File file)
	{
		return Tools.getString(string) +" : " + GB.ConvertLongFile(GB.ConvertFileLong(file)[0]);
	}
	
	private void initOther()
	{
		try
		{
			// Edits the name used when creating the home screen shortcut, stored under "nameapp".
			final EditTextPreference CreateShortcut = (EditTextPreference) findPreference("CreateShortcut");
			CreateShortcut.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue)
					{
						// A blank or whitespace-only entry resets the name to GB.GBWA() and
						// creates the shortcut with the default; any other entry creates it with
						// that name and stores it.
						if (newValue.toString().trim().length() < 1) {
							CreateShortcut.setText(GB.GBWA());
							GB.SetGBPrefString("nameapp", GB.GBWA());
							GB.CreateShortcut(getActivity());
						} else {
							GB.CreateShortcut(getActivity(), String.valueOf(newValue));
							GB.SetGBPrefString("nameapp",  String.valueOf(newValue));	
							CreateShortcut.setText(GB.getShPString1(getActivity(), "nameapp"));
						}
						// Returning false stops the framework from saving the typed value itself;
						// the text is set by hand in both branches above.
						return false;
					}
				});
				// Shows the stored name, or GB.GBWA() when none has been stored yet.
				if (GB.getShPString1(getActivity(), "nameapp") == null) {
					CreateShortcut.setText(GB.GBWA());
				} else {
					CreateShortcut.setText(GB.getShPString1(getActivity(), "nameapp"));
				}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		try
		{
			// A preference without a key makes the switch throw NullPointerException, which the
			// catch below prints.
			String key = preference.getKey();
			switch (key) {
				case "files_cache_key":
					// Each delete helper receives the clicked preference itself, looked up again
					// by the same key.
					GB.deleteCache(getPreferenceScreen().findPreference("files_cache_key"));
					break;
				case "files_log_key":
					GB.deleteLogs(getPreferenceScreen().findPreference("files_log_key"));
					break;
				case "files_db_key":
					GB.deletedb(getPreferenceScreen().findPreference("files_db_key"));
					break;	
				case "files_shared_key":
					GB.deleteShared(getPreferenceScreen().findPreference("files_shared_key"));
					break;
				case "key_delta_autotext":
					Autotext.showDialogBom(getActivity(), 1);
					break;	
				default:
					break;	
			} 
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Always returns false, so the click is never reported as handled.
		return false;
	}
	
	/**
	 * Applies at screen creation the same visibility rule the change listener uses. FAB type on
	 * hides the menu option and all six sub-options; otherwise, menu view on hides only the six.
	 */
	private void initFab() {
		fabType = findPreference("key_delta_fabtype");
		fabMenu = findPreference("key_delta_fabmenu_view");
		fabChat = findPreference("key_delta_fabanynumb_view");
		fabSettings = findPreference("key_delta_fabset_view");
		fabLog = findPreference("key_delta_fablog_view");
		fabLabel = findPreference("key_delta_fablabel");
		fabPosition = findPreference("key_delta_fabpposisi");
		fabSize = findPreference("key_delta_fabsize");
		PreferenceScreen preferenceScreen = getPreferenceScreen();	
		if (Prefs.getBoolean("key_delta_fabtype", false)) {
			preferenceScreen.removePreference(fabMenu);
			preferenceScreen.removePreference(fabSettings);
			preferenceScreen.removePreference(fabSize);
			preferenceScreen.removePreference(fabChat);
			preferenceScreen.removePreference(fabLog);	
			preferenceScreen.removePreference(fabLabel);
			preferenceScreen.removePreference(fabPosition);
		} else if (Prefs.getBoolean("key_delta_fabmenu_view", false)) {
			preferenceScreen.removePreference(fabSettings);
			preferenceScreen.removePreference(fabSize);
			preferenceScreen.removePreference(fabChat);
			preferenceScreen.removePreference(fabLog);	
			preferenceScreen.removePreference(fabLabel);
			preferenceScreen.removePreference(fabPosition);
		}

	}
}
