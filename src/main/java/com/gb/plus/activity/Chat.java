/*
 * Shows the chat settings screen, inflated from the XML id that getXmlResId returns, and routes
 * preference clicks to other settings screens, links, a share sheet or a report email. onCreate
 * sets the theme before super.onCreate, then may hand a one-shot intent to GB.applyIntentExtras
 * and finish. onPreferenceClick compares the clicked key with fixed strings, and onResume and
 * onPause add and remove the shared-preference listener.
 */
package com.gb.plus.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.GB;
import com.gb.atnfas.GBMedia;
import com.gb.atnfas.GBThemes;
import com.gb.atnfas.KLCalls;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.PopupPreference;
import com.gb.atnfas.WidgetSettings;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

public class Chat extends BasePreferenceActivity implements
        Preference.OnPreferenceClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * onCreate inflates whatever this returns, so a subclass can override it to reuse this click
     * routing with another preference XML.
     */
    protected int getXmlResId() {
        return GB.kl_chat_xml;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

		GB.setStyle(this);
		
      	// The dark theme must be set before super.onCreate, which builds the window with the
      	// current theme.
      	if(GB.getBool(this,"dark_prefs_theme_check_2")){
			setTheme(GB.darkStyle());
		}
        super.onCreate(savedInstanceState);

        GB.SetShared(getPreferenceManager());

        addPreferencesFromResource(getXmlResId());

        // Both n and m must be non-null for the extras to be applied; finish() only schedules the
        // close, so the rest of onCreate still completes.
        if (getIntent().hasExtra("q")) {

            String n = getIntent().getStringExtra("n");
            String m= getIntent().getStringExtra("m");

            if(n!=null && m!=null) {

                GB.applyIntentExtras(n, m);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, keeping the listener attached only while the
        // screen is visible.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // kl_menu_key, kl_main_key and kl_chat_key all start Chat, the same class as this screen.
        // Each check is a separate if, and only the branch equal to the key acts.
        if(preference.getKey().equals("kl_menu_key")){

            GB.StartActivity(Chat.class, this);
        }

        if(preference.getKey().equals("kl_main_key")){

            GB.StartActivity(Chat.class, this);
        }

        if(preference.getKey().equals("kl_chat_key")){

            GB.StartActivity(Chat.class, this);
        }

        if(preference.getKey().equals("kl_status_key")){

            GB.StartActivity(KLStatus.class, this);
        }

        if(preference.getKey().equals("kl_calls_key")){

            GB.StartActivity(KLCalls.class, this);
        }

        if(preference.getKey().equals("kl_more_settings_key")){

            GB.StartActivity(KLMore.class, this);
            
        }

        if(preference.getKey().equals("gb_lock")){

            GB.StartActivity(lockSettings.class, this);
            
        }

        if(preference.getKey().equals("widget_key")){

            GB.StartActivity(WidgetSettings.class, this);
            
        }

        if(preference.getKey().equals("popup_key")){

            GB.StartActivity(PopupPreference.class, this);
            
        }


        if(preference.getKey().equals("themes_key")){

            GB.StartActivity(GBThemes.class, this);
            
        }

        if(preference.getKey().equals("media_sharing_key")){

            GB.StartActivity(GBMedia.class, this);
            
        }

        if(preference.getKey().equals("logs_key")){

        	// The logs entry calls GB.StratReadLogs instead of starting an activity class.
        	GB.StratReadLogs(this);
            
        }



        if (preference.getKey().equals("gb_fonts")) {

            GB.showFonts(this);
        }

        if(preference.getKey().equals("kl_thanks_key")){

        	GB.Thanks(this);
        }

        if(preference.getKey().equals("download_themes")){

        	// Uses the application context; when GB.isOnline returns false, the UpErr string is
        	// shown and no screen opens.
        	if (!GB.isOnline(getApplicationContext())) {

    			GB.ShowToast(GB.getString("UpErr", getApplicationContext()),
                        getApplicationContext());

        	} else {

                GB.StartActivity(CustomizedListView.class, this);
    		}
        }

        if(preference.getKey().equals("google_plus")){

            GB.ActionView("https://plus.google.com/communities/100000000000000000001",this);
        }

        if(preference.getKey().equals("gbinsta_project")){

            GB.ActionView("https://www.mods.example/?p=1684", this);
        }

        if(preference.getKey().equals("about")){

            GB.ActionView("https://mods.example", this);
        }

        if(preference.getKey().equals("twitter")){

            GB.ActionView(GB.getTwitterUrl(), this);
        }

        if(preference.getKey().equals("facebook")){

            GB.ActionView(GB.getFacebookUrl(), this);
        }

        if(preference.getKey().equals("settings_faq")){

            GB.ActionView("https://www.mods.example/?p=218", this);
        }

        if (preference.getKey().equals("kl_share_key")) {

            // The share body is looked up by the resource name KLShareBdy, so a rename fails at
            // run time, not at compile time.
            String shareBody = GB.getString(this, GB.getID("KLShareBdy", "string",
                    this));

            Intent intent = new Intent(
                    android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);
        }

        // This screen matches the key report, whereas About matches kl_report_key; the key in the
        // XML must equal this string. The chooser lets the user pick a mail app for the rfc822
        // message.
        if (preference.getKey().equals("report")) {

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] { "support@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Report..."));
        }
        
        // False leaves the click unconsumed, so the preference's default click handling still
        // runs.
        return false;
    }
}
