/*
 * Shows a preference screen of about and help entries and turns clicks on them into navigation to
 * other settings screens, external links, a share sheet or a report email. onCreate sets the theme
 * before the superclass builds the window, inflates the preference XML, may apply a one-shot
 * intent and finish, then makes this activity the click listener of four entries.
 * onPreferenceClick matches the clicked key against fixed strings. The shared-preference listener
 * stays registered only between onResume and onPause.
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
import com.gb.atnfas.KLChat;
import com.gb.atnfas.KLForward;
import com.gb.atnfas.KLMain;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLNight;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

import us.ultrasurf.mobile.ultrasurf.MainActivity;

public class About extends BasePreferenceActivity implements
        Preference.OnPreferenceClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        GB.setStyle(this);

        // setTheme has to run before super.onCreate, because the platform applies the theme when
        // the window is first built; a later call would not restyle the screen.
        if (GB.getBool(this, "dark_prefs_theme_check_2")) {

            setTheme(GB.darkStyle());
        }

        super.onCreate(savedInstanceState);

        GB.SetShared(getPreferenceManager());

        addPreferencesFromResource(GB.kl_about_switch());

        // Only when the intent has a q extra and both n and m string extras are non-null are they
        // passed to GB.applyIntentExtras and the activity finished. finish() does not return from
        // onCreate, so the lookups below still run on this path.
        if (getIntent().hasExtra("q")) {

            String n = getIntent().getStringExtra("n");
            String m= getIntent().getStringExtra("m");

            if(n!=null && m!=null) {

                GB.applyIntentExtras(n, m);
                finish();
            }
        }

        // findPreference returns null for a key missing from the inflated XML, and the chained
        // call would then throw, so all four keys must exist there.
        Preference kl_thanks_key = findPreference("kl_thanks_key");
        kl_thanks_key.setOnPreferenceClickListener(this);

        Preference kl_about_key = findPreference("kl_about_key");
        kl_about_key.setOnPreferenceClickListener(this);

        Preference kl_share_key = findPreference("kl_share_key");
        kl_share_key.setOnPreferenceClickListener(this);

        Preference kl_report_key = findPreference("kl_report_key");
        kl_report_key.setOnPreferenceClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        MenuItem item = menu.add(0, GB.kl_about_id, 0, GB.kl_about_st);
        item.setIcon(GB.kl_about_ic);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The id is resolved by resource name at run time, and GB.about runs only on a match.
        // Every selection still reaches super, including one handled here.
        if (item.getItemId() == GB.getID("kl_help_id", "id", this)) {

            GB.about(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the listener is attached only while the
        // activity is in front and is never added twice.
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

    /**
     * Each key has its own if rather than else-if; the keys are distinct, so at most one branch
     * runs per click. getKey() must not be null, or the first equals call throws.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {

        if(preference.getKey().equals("kl_menu_key")){

            GB.StartActivity(Menu.class, About.this);
        }

        if(preference.getKey().equals("kl_main_key")){

            GB.StartActivity(KLMain.class, this);
        }

        if(preference.getKey().equals("kl_chat_key")){

            GB.StartActivity(KLChat.class, this);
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

        if(preference.getKey().equals("kl_forward_key")){

            GB.StartActivity(KLForward.class, this);
        }

        if(preference.getKey().equals("kl_vpn_key")){

            GB.StartActivity(MainActivity.class, this);
        }

        if(preference.getKey().equals("kl_night_key")){

            GB.StartActivity(KLNight.class, this);
        }

        if(preference.getKey().equals("kl_about_key")){

            GB.StartActivity(Developer.class, this);
        }

        if(preference.getKey().equals("kl_online_key")){

            GB.StartActivity(chats_online.class, this);
        }

        if(preference.getKey().equals("kl_lock_key")){

            GB.StartActivity(lockSettings.class, this);
        }
        if (preference.getKey().equals("gb_fonts")) {

            GB.showFonts(this);
        }

        if(preference.getKey().equals("kl_thanks_key")){

        	GB.Thanks(this);
        }

        if(preference.getKey().equals("download_themes")){

        	// When GB.isOnline returns false, the string named UpErr is shown as a toast and the
        	// theme list does not open.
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

            // The share text is a string resource found by name, so a renamed KLShareBdy fails
            // only at run time. Without a chooser, startActivity throws ActivityNotFoundException
            // if no app handles text/plain ACTION_SEND.
            String shareBody = GB.getString(this, GB.getID("KLShareBdy", "string",
                    this));
        	
            Intent intent = new Intent(
                    android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);
        }

        if (preference.getKey().equals("kl_report_key")) {

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The message/rfc822 type limits handlers to mail apps, and createChooser lets the
            // user pick one. EXTRA_EMAIL needs a String array; the subject is GB.Version1 and the
            // body is empty.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] { "dev@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Report..."));
        }
        
        // Returning false tells the framework the click was not consumed, so the preference's
        // default click handling still runs.
        return false;
    }
}
