/*
 * Preference screen built from the kl_forward XML, where each tapped entry leads to one action.
 * onCreate runs the style calls, passes the preference manager to GB.SetShared, inflates the XML,
 * and may hand intent extras to GB.applyIntentExtras before finishing. onPreferenceClick maps the
 * tapped key to an activity class for GB.StartActivity (the sibling screens KLMenu, KLMain,
 * KLChat, KLStatus, KLCalls, KLMore, among others), an address for GB.ActionView, or a share or
 * email intent. onResume and onPause attach and detach this activity as shared-preference
 * listener.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLForward extends KLBaseActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * GB.setStyle runs before back handling; afterwards, when GB.isrestart is true, System.exit(0)
     * ends the whole process.
     */
    public void onBackPressed() {
        GB.setStyle(this);
        super.onBackPressed();
        if (GB.isrestart) {
            System.exit(0);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The style calls run before super.onCreate, so anything they set on the activity is in
        // place before the base class builds the screen.
        GB.setStyle(this);
        KL.setStyle(this);
        super.onCreate(savedInstanceState);
        // The preference manager goes to GB.SetShared before inflation, so any setup done on it
        // applies when the kl_forward preferences load; getIdentifier returns 0 if that XML is
        // absent, and inflation then fails.
        GB.SetShared(getPreferenceManager());
        addPreferencesFromResource(getResources().getIdentifier("kl_forward", "xml", getPackageName()));
        Intent intent = getIntent();
        // GB.applyIntentExtras is called only when "q" is present and both "n" and "m" are non-null. finish() does
        // not leave onCreate early.
        if (intent.hasExtra("q")) {
            String n = intent.getStringExtra("n");
            String m = intent.getStringExtra("m");

            if (n != null && m != null) {
                GB.applyIntentExtras(n, m);
                finish();
            }
        }
    }

    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Each compared key is a distinct string, so at most one branch runs per tap, and an unmatched
     * key does nothing. The method returns false on every path.
     */
    public boolean onPreferenceClick(final Preference preference) {

        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(KLMenu.class, this);
        }
        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(KLMain.class, this);
        }
        if (preference.getKey().equals("kl_chat_key")) {
            GB.StartActivity(KLChat.class, this);
        }
        if (preference.getKey().equals("kl_status_key")) {
            GB.StartActivity(KLStatus.class, this);
        }
        if (preference.getKey().equals("kl_calls_key")) {
            GB.StartActivity(KLCalls.class, this);
        }
        if (preference.getKey().equals("kl_more_settings_key")) {
            GB.StartActivity(KLMore.class, this);
        }
        if (preference.getKey().equals("gb_lock")) {
            GB.StartActivity(lockSettings.class, this);
        }
        if (preference.getKey().equals("widget_key")) {
            GB.StartActivity(WidgetSettings.class, this);
        }
        if (preference.getKey().equals("popup_key")) {
            GB.StartActivity(PopupPreference.class, this);
        }
        if (preference.getKey().equals("themes_key")) {
            GB.StartActivity(GBThemes.class, this);
        }
        if (preference.getKey().equals("media_sharing_key")) {
            GB.StartActivity(GBMedia.class, this);
        }
        if (preference.getKey().equals("logs_key")) {
            GB.StratReadLogs(this);

        }
        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(this);
        }
        if (preference.getKey().equals("kl_thanks_key")) {
            GB.Thanks(this);
        }
        if (preference.getKey().equals("download_themes")) {
            // When GB.isOnline reports false, only GB.ShowToast runs with the UpErr string;
            // otherwise CustomizedListView goes to GB.StartActivity.
            if (!GB.isOnline(getApplicationContext())) {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
            } else
                GB.StartActivity(CustomizedListView.class, this);
        }
        if (preference.getKey().equals("google_plus")) {
            GB.ActionView("https://plus.google.com/communities/000000000000000000000", this);
        }
        if (preference.getKey().equals("gbinsta_project")) {
            GB.ActionView("https://www.mods-site.example/?p=1684", this);
        }
        if (preference.getKey().equals("about")) {
            GB.ActionView("https://mods-site.example", this);
        }

        if (preference.getKey().equals("twitter")) {

            // Unlike the fixed addresses above, this address comes from GB.getTwitterUrl at tap
            // time, as the facebook one comes from GB.getFacebookUrl.
            GB.ActionView(GB.getTwitterUrl(), this);
        }
        if (preference.getKey().equals("facebook")) {

            GB.ActionView(GB.getFacebookUrl(), this);
        }
        if (preference.getKey().equals("settings_faq")) {

            GB.ActionView("https://www.mods-site.example/?p=218", this);
        }
        if (preference.getKey().equals("kl_share_key")) {

            // The body is the KLShareBdy string resolved by name; the plain-text send intent
            // starts with no chooser.
            String txt = GB.getString(this, GB.getID("KLShareBdy", "string", this));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            intent.putExtra(Intent.EXTRA_TEXT, txt);
            startActivity(intent);
        }
        if (preference.getKey().equals("report")) {
            // Mail-type intent with GB.Version1 as subject and an empty body, wrapped in a chooser
            // titled Report... so the user picks the app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mods-site.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(intent, "Report..."));
        }
        return false;
    }

    protected void onResume() {
        super.onResume();
        // Pairs with the removal in onPause, so this listener is attached only while the screen is
        // in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }
}
