/*
 * Shows the about screen: it applies the mod's look, loads the kl_about preferences and wires four
 * of them to this activity's click handler. Each click is matched by key in onPreferenceClick,
 * which opens another settings activity, opens a link through GB.ActionView, or builds a share or
 * email intent. When launched with the "q", "n" and "m" extras, it can instead pass the two values
 * to GB and close. The preference-change listener is registered in onResume and removed in
 * onPause. Its callback does nothing.
 */
package com.gb.ultimate.klmods.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.Preference;
import android.view.MenuItem;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_online;
import com.gb.atnfas.GB;
import com.gb.atnfas.KLCalls;
import com.gb.atnfas.KLChat;
import com.gb.atnfas.KLForward;
import com.gb.atnfas.KLMain;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLNight;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

import id.delta.whatsapp.utils.Tools;

import us.ultrasurf.mobile.ultrasurf.MainActivity;

public class About extends BasePreferenceActivity implements Preference.OnPreferenceClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {

	protected void onCreate(Bundle savedInstanceState) {
		// These run before super.onCreate, so whatever GB.setStyle and GB.BlueMod change is in
		// place before the base class builds the screen.
		GB.setStyle(this);
		GB.BlueMod(this);

		super.onCreate(savedInstanceState);
		// GB receives the preference manager before the XML is inflated into it.
		GB.SetShared(getPreferenceManager());
		// GB.intXml turns the resource name into an id at runtime.
		addPreferencesFromResource(GB.intXml("kl_about"));

		// With "q" present and both "n" and "m" non-null, the screen hands them to GB.applyIntentExtras and
		// closes. If either is missing it opens normally.
		if (getIntent().hasExtra("q")) {
			String n = getIntent().getStringExtra("n");
			String m = getIntent().getStringExtra("m");

			if (n != null && m != null) {
				GB.applyIntentExtras(n, m);
				finish();
			}
		}

		// findPreference returns null when kl_about has no preference with that key, so each of
		// these four keys must exist in the XML or onCreate throws a NullPointerException.
		findPreference("kl_thanks_key").setOnPreferenceClickListener(this);
		findPreference("kl_about_key").setOnPreferenceClickListener(this);
		findPreference("kl_share_key").setOnPreferenceClickListener(this);
		findPreference("kl_report_key").setOnPreferenceClickListener(this);

	}

	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Adds one action item that always shows in the bar. Its id comes from GB.intId, and its
		// icon is tinted through SRC_ATOP with the colour GB.seticonsHC supplies.
		menu.add(0, GB.intId("kl_help_id"), 0, GB.intString("settings_about"))
				.setIcon(
						Tools.colorDrawable("ic_action_info",
								GB.seticonsHC(), PorterDuff.Mode.SRC_ATOP))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Returning true makes the menu visible.
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// The id is resolved again through GB.getID with type "id", so this matches only when both
		// lookups give the same resource. Every item, matched or not, then falls through to the
		// base handler.
		if (item.getItemId() == GB.getID("kl_help_id", "id", this))
			GB.aboutV(this);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Paired with onResume, so the listener is attached only while the screen is in the
	 * foreground.
	 */
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Every key is tested with its own if and no else. Since the keys are distinct, at most
		// one branch runs per click. A preference without a key would make getKey() return null
		// and throw here.
		if (preference.getKey().equals("kl_menu_key"))
			GB.StartActivity(Menu.class, this);
		if (preference.getKey().equals("kl_main_key"))
			GB.StartActivity(KLMain.class, this);
		if (preference.getKey().equals("kl_chat_key"))
			GB.StartActivity(KLChat.class, this);
		if (preference.getKey().equals("kl_status_key"))
			GB.StartActivity(KLStatus.class, this);
		if (preference.getKey().equals("kl_calls_key"))
			GB.StartActivity(KLCalls.class, this);
		if (preference.getKey().equals("kl_more_settings_key"))
			GB.StartActivity(KLMore.class, this);
		if (preference.getKey().equals("kl_forward_key"))
			GB.StartActivity(KLForward.class, this);
		if (preference.getKey().equals("kl_vpn_key"))
			GB.StartActivity(MainActivity.class, this);
		if (preference.getKey().equals("kl_night_key"))
			GB.StartActivity(KLNight.class, this);
		if (preference.getKey().equals("kl_about_key"))
			GB.StartActivity(Developer.class, this);
		if (preference.getKey().equals("kl_online_key"))
			GB.StartActivity(chats_online.class, this);
		if (preference.getKey().equals("kl_lock_key"))
			GB.StartActivity(lockSettings.class, this);

		if (preference.getKey().equals("gb_fonts"))
			GB.showFonts(this);
		if (preference.getKey().equals("kl_thanks_key"))
			GB.Thanks(this);

		if (preference.getKey().equals("download_themes")) {
			// Offline, it shows the "UpErr" string as a toast and opens nothing. It starts the
			// theme list only when GB.isOnline reports a connection.
			if (!GB.isOnline(getApplicationContext())) {
				GB.ShowToast(GB.getString("UpErr", getApplicationContext()),
						getApplicationContext());
			} else {
				GB.StartActivity(CustomizedListView.class, this);
			}
		}

		if (preference.getKey().equals("google_plus"))
			GB.ActionView(
					"https://plus.google.com/communities/000000000000000000000",
					this);
		if (preference.getKey().equals("gbinsta_project"))
			GB.ActionView("https://www.project.example/?p=1684", this);

		if (preference.getKey().equals("about"))
			GB.ActionView("https://project.example", this);
		if (preference.getKey().equals("twitter"))
			GB.ActionView(GB.getTwitterUrl(), this);
		if (preference.getKey().equals("facebook"))
			GB.ActionView(GB.getFacebookUrl(), this);
		if (preference.getKey().equals("settings_faq"))
			GB.ActionView("https://www.project.example/?p=218", this);

		if (preference.getKey().equals("kl_share_key")) {
			// The body text is looked up at runtime through GB.getID by its resource name. The
			// intent goes straight to startActivity, with no chooser title.
			String text = GB.getString(this,
					GB.getID("KLShareBdy", "string", this));
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"brisaren");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			startActivity(shareIntent);
		}
		if (preference.getKey().equals("kl_report_key")) {
			Intent i = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that handle email. The subject
			// carries GB.Version1 and the body starts empty.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "reports@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
			i.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(i, "Report..."));
		}

		// Returning false reports the click as not consumed, so the preference's own default click
		// behaviour still runs after this handler.
		return false;
	}

	protected void onResume() {
		// Registered on every resume because onPause removes it.
		super.onResume();
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}
}
