/*
 * Settings screen that inflates the "kl_night" preference xml and turns entry clicks into
 * navigation to other screens, web pages, a text share or an email report. A launch with "q" plus
 * "n" and "m" extras hands the two values on and finishes straight away. Clicks are matched by
 * preference key in onPreferenceClick. A shared-preference listener with an empty callback is
 * attached in onResume and detached in onPause.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLNight extends KLBaseActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The style calls must precede super.onCreate, and getPreferenceManager is only called
        // once it has run; keep this sequence.
        GB.setStyle(this);
        KL.setStyle(this);
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        // If no xml named "kl_night" exists, getIdentifier returns 0 and inflating that id throws
        // Resources.NotFoundException.
        addPreferencesFromResource(getResources().getIdentifier("kl_night", "xml", this.getPackageName()));

        // When started with the "q" extra, pass "n" and "m" on to GB and close right away
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // A "q" launch missing "n" or "m" forwards nothing and leaves the screen open as a
            // regular menu.
            if (n != null && m != null) {
                GB.applyIntentExtras(n, m);
                this.finish();
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Every check is a separate if, but since a key can match only one literal, a click
        // triggers one branch at most and unknown keys do nothing. getKey() is dereferenced
        // directly, so routed preferences need a key. None of the keys targets KLNight itself.
        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(KLMenu.class, KLNight.this);
        }

        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(KLMain.class, KLNight.this);

        }

        if (preference.getKey().equals("kl_chat_key")) {
            GB.StartActivity(KLChat.class, KLNight.this);
        }

        if (preference.getKey().equals("kl_status_key")) {
            GB.StartActivity(KLStatus.class, KLNight.this);
        }

        if (preference.getKey().equals("kl_calls_key")) {
            GB.StartActivity(KLCalls.class, KLNight.this);
        }

        if (preference.getKey().equals("kl_more_settings_key")) {
            GB.StartActivity(KLMore.class, KLNight.this);
        }

        if (preference.getKey().equals("gb_lock")) {
            GB.StartActivity(lockSettings.class, KLNight.this);
        }
        if (preference.getKey().equals("widget_key")) {
            GB.StartActivity(WidgetSettings.class, KLNight.this);
        }

        if (preference.getKey().equals("popup_key")) {
            GB.StartActivity(PopupPreference.class, KLNight.this);
        }

        if (preference.getKey().equals("themes_key")) {
            GB.StartActivity(GBThemes.class, KLNight.this);
        }
        if (preference.getKey().equals("media_sharing_key")) {
            GB.StartActivity(GBMedia.class, KLNight.this);
        }
        if (preference.getKey().equals("logs_key")) {
            GB.StratReadLogs(KLNight.this);
        }

        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(KLNight.this);
        }

        if (preference.getKey().equals("kl_thanks_key")) {
            GB.Thanks(KLNight.this);
        }
        if (preference.getKey().equals("download_themes")) {
            // The online check picks between starting the theme list and a toast from the "UpErr"
            // string.
            if (GB.isOnline(getApplicationContext())) {
                GB.StartActivity(CustomizedListView.class, this);
            } else {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
            }
        }
        if (preference.getKey().equals("google_plus")) {
            GB.ActionView("https://plus.google.com/communities/104098678844850408919", KLNight.this);
        }
        if (preference.getKey().equals("gbinsta_project")) {
            GB.ActionView("https://www.site.example/?p=1684", KLNight.this);
        }
        if (preference.getKey().equals("about")) {
            GB.ActionView("https://site.example", KLNight.this);
        }
        if (preference.getKey().equals("twitter")) {
            GB.ActionView(GB.getTwitterUrl(), KLNight.this);
        }
        if (preference.getKey().equals("facebook")) {
            GB.ActionView(GB.getFacebookUrl(), KLNight.this);
        }
        if (preference.getKey().equals("settings_faq")) {
            GB.ActionView("https://www.site.example/?p=218", KLNight.this);
        }
        if (preference.getKey().equals("kl_share_key")) {
            // The share body is looked up by resource name per click, and this intent starts
            // without a chooser, unlike the report entry.
            String shareBody = GB.getString(KLNight.this, GB.getID("KLShareBdy", "string", KLNight.this));
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);

        }
        if (preference.getKey().equals("report")) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // message/rfc822 limits targets to email-handling apps, and createChooser has the user
            // choose one each time.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "reports@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Report..."));
        }
        // Returning false marks the click as unconsumed, so a default action on the preference,
        // such as an xml intent, still runs.
        return false;
    }

    @Override
    public void onBackPressed() {

        GB.setStyle(this);
        super.onBackPressed();
        // Finishing is requested by super.onBackPressed first; when GB.isrestart holds,
        // System.exit(0) then ends the whole process.
        if (GB.isrestart) {
            System.exit(0);
        }
    }

    /**
     * This listener is live only between onResume and onPause, and its empty body means preference
     * changes trigger nothing here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

}
