/*
 * Preference screen that inflates the "kl_menu" layout and turns clicks on its entries into
 * navigation: other settings screens, web pages, a plain-text share and an email report. When
 * launched with a "q" extra plus "n" and "m", it forwards the last two and closes instead of
 * staying open. Clicks are matched by preference key in onPreferenceClick. The shared-preference
 * listener is attached in onResume and dropped in onPause.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLMenu extends KLBaseActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both style calls come before super.onCreate, and getPreferenceManager is used only after
        // it, so keep that order when adding setup steps.
        GB.setStyle(this);
        KL.setStyle(this);
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        // The layout is found by name at run time; if no xml resource named "kl_menu" exists,
        // getIdentifier yields 0 and inflating it throws Resources.NotFoundException.
        addPreferencesFromResource(getResources().getIdentifier("kl_menu", "xml", this.getPackageName()));
        // When started with the "q" extra, pass "n" and "m" on to GB and close right away
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // With "q" set but "n" or "m" missing, nothing is forwarded and the screen stays open
            // as a normal menu.
            if (n != null && m != null) {
                GB.applyIntentExtras(n, m);
                this.finish();
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // These are separate ifs, not else-if, but a key can equal only one literal, so at most
        // one branch acts per click and an unmatched key does nothing. Each preference routed here
        // needs a key, since getKey() is called on it directly.
        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(KLMenu.class, KLMenu.this);
        }
        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(KLMain.class, KLMenu.this);

        }
        if (preference.getKey().equals("kl_chat_key")) {
            GB.StartActivity(KLChat.class, KLMenu.this);
        }
        if (preference.getKey().equals("kl_status_key")) {
            GB.StartActivity(KLStatus.class, KLMenu.this);
        }
        if (preference.getKey().equals("kl_calls_key")) {
            GB.StartActivity(KLCalls.class, KLMenu.this);
        }
        if (preference.getKey().equals("kl_more_settings_key")) {
            GB.StartActivity(KLMore.class, KLMenu.this);
        }
        if (preference.getKey().equals("gb_lock")) {
            GB.StartActivity(lockSettings.class, KLMenu.this);
        }
        if (preference.getKey().equals("widget_key")) {
            GB.StartActivity(WidgetSettings.class, KLMenu.this);
        }
        if (preference.getKey().equals("popup_key")) {
            GB.StartActivity(PopupPreference.class, KLMenu.this);
        }
        if (preference.getKey().equals("themes_key")) {
            GB.StartActivity(GBThemes.class, KLMenu.this);
        }
        if (preference.getKey().equals("media_sharing_key")) {
            GB.StartActivity(GBMedia.class, KLMenu.this);
        }

        if (preference.getKey().equals("logs_key")) {
            GB.StratReadLogs(KLMenu.this);
        }
        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(KLMenu.this);
        }
        if (preference.getKey().equals("kl_thanks_key")) {
            GB.Thanks(KLMenu.this);
        }

        if (preference.getKey().equals("download_themes")) {
            // The online check picks between opening the theme list and showing a toast built from
            // the "UpErr" string.
            if (GB.isOnline(getApplicationContext())) {
                GB.StartActivity(CustomizedListView.class, this);
            } else {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
            }
        }
        if (preference.getKey().equals("google_plus")) {
            GB.ActionView("https://plus.google.com/communities/104098678844850408919", KLMenu.this);
        }
        if (preference.getKey().equals("gbinsta_project")) {
            GB.ActionView("https://www.site.example/?p=1684", KLMenu.this);
        }
        if (preference.getKey().equals("about")) {
            GB.ActionView("https://site.example", KLMenu.this);
        }
        if (preference.getKey().equals("twitter")) {
            GB.ActionView(GB.getTwitterUrl(), KLMenu.this);
        }
        if (preference.getKey().equals("facebook")) {
            GB.ActionView(GB.getFacebookUrl(), KLMenu.this);
        }
        if (preference.getKey().equals("settings_faq")) {
            GB.ActionView("https://www.site.example/?p=218", KLMenu.this);
        }
        if (preference.getKey().equals("kl_share_key")) {
            // The text is looked up by resource name on every click, and unlike the report entry
            // the intent is started without a chooser.
            String shareBody = GB.getString(KLMenu.this, GB.getID("KLShareBdy", "string", KLMenu.this));
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        }
        if (preference.getKey().equals("report")) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the targets to apps that handle email, and
            // createChooser asks the user to pick one each time.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "reports@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Report..."));
        }
        // Returning false tells the framework the click was not consumed, so any default action on
        // the preference, such as an intent from the xml, still runs.
        return false;
    }

    @Override
    public void onBackPressed() {
        GB.setStyle(this);
        super.onBackPressed();
        // super.onBackPressed has already asked for this activity to finish; with GB.isrestart
        // set, System.exit(0) then ends the whole process.
        if (GB.isrestart) {
            System.exit(0);
        }
    }

    /**
     * The listener is held only between onResume and onPause, but this body is empty, so
     * preference changes trigger nothing here.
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
