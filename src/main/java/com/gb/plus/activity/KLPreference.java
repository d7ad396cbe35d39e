/*
 * Shows a settings screen inflated from GB.kl_settings_switch() and turns taps on its entries into
 * new screens, dialogs, web pages or share and email intents. onCreate sets the theme before
 * super.onCreate, inflates the preferences, may finish early when started with the "q" extra, and
 * makes this activity the click listener of seven entries. onPreferenceClick then compares the
 * tapped key against fixed strings. The options menu adds a night item and a restore-defaults
 * item. onResume and onPause attach and detach the change listener, so changes are heard only
 * while the screen is in the foreground.
 */
package com.gb.plus.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.view.MenuItem;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_online;
import com.gb.atnfas.GB;
import com.gb.atnfas.KLCalls;
import com.gb.atnfas.KLForward;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLNight;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

import us.ultrasurf.mobile.ultrasurf.MainActivity;

public class KLPreference extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Back does not call super, so the default finish of this activity never runs here;
     * GB.Restart() decides what happens instead.
     */
    @Override
    public void onBackPressed() {
        GB.Restart();

    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // Style and dark theme are set before super.onCreate because a theme must be in place
        // before any view is inflated; setting it later would leave the list drawn in the old
        // theme.
        GB.setStyle(this);
        // The reminder toast shows unless the "Hide_Toast" flag read through GB.getBool is true.
        if (!GB.getBool(this, "Hide_Toast")) {
            android.widget.Toast.makeText(this, GB.Toast(this), android.widget.Toast.LENGTH_LONG).show();
        }
        if (GB.getBool(this,"dark_prefs_theme_check_2")){
            setTheme(GB.darkStyle());
        }
        super.onCreate(savedInstanceState);
        // This has to run before addPreferencesFromResource, since inflated preferences take their
        // storage from the preference manager at that moment.
        GB.SetShared(getPreferenceManager());
        addPreferencesFromResource(GB.kl_settings_switch());
        // Started with the "q" extra: hand the "n" and "m" values over and close
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // Both extras must be present; if either is null the screen stays open and setup goes
            // on. finish() does not return early, so the listener calls below still run on a
            // finishing activity.
            if (n != null && m != null) {
                GB.applyIntentExtras(n, m);
                finish();
            }
        }


        // Only these seven entries have this activity as click listener, so only their taps reach
        // onPreferenceClick from this screen.
        findPreference("kl_online_key").setOnPreferenceClickListener(this);
        findPreference("kl_menu_key").setOnPreferenceClickListener(this);
        findPreference("kl_main_key").setOnPreferenceClickListener(this);
        findPreference("kl_chat_key").setOnPreferenceClickListener(this);
        findPreference("kl_more_settings_key").setOnPreferenceClickListener(this);
        findPreference("kl_about_key").setOnPreferenceClickListener(this);
        findPreference("kl_lock_key").setOnPreferenceClickListener(this);
        // GB.tweet runs unless the "Hide_pop" flag is true.
        if (!GB.getBool(this, "Hide_pop")) {
            GB.tweet(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Both items use group 0 and order 0, so they keep the order in which they are added.
        menu.add(0,
                GB.kl_night_menu_id,
                0,
                GB.kl_night_menu_st);
        menu.add(0,
                GB.kl_clear_menu_id,
                0,
                GB.kl_clear_menu_st);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Items are matched against resource ids looked up by name. A match needs
        // GB.kl_night_menu_id and GB.kl_clear_menu_id to hold those same ids. The event is then
        // still passed to super.
        if (item.getItemId() == GB.getID("kl_night_menu", "id", this)) {
            GB.night(this);
        }
        if (item.getItemId() == GB.getID("kl_clear_menu", "id", this)) {
            GB.RestorePrefsDefaultdialog(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so the listener is not left attached while the
        // screen is paused.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }



    /**
     * The checks are separate ifs, not else-if, so every key is compared. Keys are distinct
     * strings, so at most one branch runs per tap. A key with no branch, for example
     * "kl_status_key" here, falls through to return false.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(Menu.class,this);
        }

        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(Main.class,this);
        }

        if (preference.getKey().equals("kl_chat_key")) {
            GB.StartActivity(Chat.class,this);
        }

        if (preference.getKey().equals("kl_status_key")) {
            GB.StartActivity(KLStatus.class,this);
        }

        if (preference.getKey().equals("kl_calls_key")) {
            GB.StartActivity(KLCalls.class,this);
        }

        if (preference.getKey().equals("kl_more_settings_key")) {
            GB.StartActivity(KLMore.class,this);
        }

        if (preference.getKey().equals("kl_forward_key")) {
            GB.StartActivity(KLForward.class,this);
        }

        if (preference.getKey().equals("kl_vpn_key")) {
            GB.StartActivity(MainActivity.class,this);
        }

        if (preference.getKey().equals("kl_night_key")) {
            GB.StartActivity(KLNight.class,this);
        }

        if (preference.getKey().equals("kl_about_key")) {
            GB.StartActivity(About.class,this);
        }

        if (preference.getKey().equals("kl_online_key")) {
            GB.StartActivity(chats_online.class,this);
        }

        if (preference.getKey().equals("kl_lock_key")) {
            GB.StartActivity(lockSettings.class,this);
        }

        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(this);
        }

        if (preference.getKey().equals("kl_thanks_key")){
            GB.Thanks(this);
        }

        // Offline, a toast with the "UpErr" string appears and the theme list is not opened.
        if (preference.getKey().equals("download_themes")) {
            if (!GB.isOnline(getApplicationContext())) {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()),
                        getApplicationContext());
            } else {
            GB.StartActivity(CustomizedListView.class,this);
            }
        }

        if (preference.getKey().equals("google_plus")) {
            // This and the following link keys hand a fixed address, or one built by GB, to
            // GB.ActionView.
            GB.ActionView("https://plus.google.com/communities/000000000000000000000",this);
        }

        if (preference.getKey().equals("gbinsta_project")) {
            GB.ActionView("https://www.modsite.example/?p=1684",this);
        }

        if (preference.getKey().equals("about")) {
            GB.ActionView("https://modsite.example",this);
        }



        if (preference.getKey().equals("twitter")) {
            GB.ActionView(GB.getTwitterUrl(), this);
        }

        if (preference.getKey().equals("facebook")) {
            GB.ActionView(GB.getFacebookUrl(), this);
        }

        if (preference.getKey().equals("settings_faq")) {
            GB.ActionView("https://www.modsite.example/?p=218", this);
        }

        // The share body is a string resource looked up by name. The intent goes to startActivity
        // without a chooser, so the system picks the app, and it throws ActivityNotFoundException
        // if no app can take plain text.
        if (preference.getKey().equals("kl_share_key")) {
            String txt = GB.getString(this, GB.getID("KLShareBdy", "string", this));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            intent.putExtra(Intent.EXTRA_TEXT, txt);
            startActivity(intent);
        }
        // The "message/rfc822" type narrows the chooser to mail apps. The subject is GB.Version1
        // and the body starts empty.
        if (preference.getKey().equals("report")) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]
                    {"reports@modsite.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            i.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(i, "Report..."));
        }

        // Returning false marks the click as not handled, so the framework's default click
        // handling still runs after any branch above.
        return false;
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Registration happens on every resume and is undone in onPause, so it is never registered
        // twice.
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Receives every change made while registered, but the body takes no action.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
