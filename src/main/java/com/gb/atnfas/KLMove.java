/*
 * Preference screen for the "kl_move" xml layout that maps clicks on its entries to other settings
 * screens, web links, a text share and an email report. Started with "q", "n" and "m" extras, it
 * passes "n" and "m" on and closes immediately. Routing happens in onPreferenceClick by comparing
 * the clicked preference's key. The activity listens for shared-preference changes only while
 * resumed, and its handler is empty.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLMove extends KLBaseActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Keep both style calls ahead of super.onCreate, and read the preference manager only
        // after it returns.
        GB.setStyle(this);
        KL.setStyle(this);
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        // The xml is resolved by name; without a "kl_move" resource, getIdentifier gives 0 and
        // loading it throws Resources.NotFoundException.
        addPreferencesFromResource(getResources().getIdentifier("kl_move", "xml", this.getPackageName()));

        // When started with the "q" extra, pass "n" and "m" on to GB and close right away
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // When "q" is present but "n" or "m" is null, nothing is forwarded and the menu stays
            // visible.
            if (n != null && m != null) {
                GB.applyIntentExtras(n, m);
                this.finish();
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // The chain uses plain ifs, yet a key equals at most one literal, so one branch or none
        // runs per click. Because getKey() is used directly, each preference routed here must
        // carry a key. No key here targets KLMove itself.
        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(KLMenu.class, KLMove.this);
        }

        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(KLMain.class, KLMove.this);

        }

        if (preference.getKey().equals("kl_chat_key")) {
            GB.StartActivity(KLChat.class, KLMove.this);
        }

        if (preference.getKey().equals("kl_status_key")) {
            GB.StartActivity(KLStatus.class, KLMove.this);
        }

        if (preference.getKey().equals("kl_calls_key")) {
            GB.StartActivity(KLCalls.class, KLMove.this);
        }

        if (preference.getKey().equals("kl_more_settings_key")) {
            GB.StartActivity(KLMore.class, KLMove.this);
        }

        if (preference.getKey().equals("gb_lock")) {
            GB.StartActivity(lockSettings.class, KLMove.this);
        }
        if (preference.getKey().equals("widget_key")) {
            GB.StartActivity(WidgetSettings.class, KLMove.this);
        }

        if (preference.getKey().equals("popup_key")) {
            GB.StartActivity(PopupPreference.class, KLMove.this);
        }

        if (preference.getKey().equals("themes_key")) {
            GB.StartActivity(GBThemes.class, KLMove.this);
        }
        if (preference.getKey().equals("media_sharing_key")) {
            GB.StartActivity(GBMedia.class, KLMove.this);
        }
        if (preference.getKey().equals("logs_key")) {
            GB.StratReadLogs(KLMove.this);
        }

        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(KLMove.this);
        }

        if (preference.getKey().equals("kl_thanks_key")) {
            GB.Thanks(KLMove.this);
        }
        if (preference.getKey().equals("download_themes")) {
            // Whether the device is online decides between opening the theme list and a toast from
            // the "UpErr" string.
            if (GB.isOnline(getApplicationContext())) {
                GB.StartActivity(CustomizedListView.class, this);
            } else {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
            }
        }
        if (preference.getKey().equals("google_plus")) {
            GB.ActionView("https://plus.google.com/communities/104098678844850408919", KLMove.this);
        }
        if (preference.getKey().equals("gbinsta_project")) {
            GB.ActionView("https://www.site.example/?p=1684", KLMove.this);
        }
        if (preference.getKey().equals("about")) {
            GB.ActionView("https://site.example", KLMove.this);
        }
        if (preference.getKey().equals("twitter")) {
            GB.ActionView(GB.getTwitterUrl(), KLMove.this);
        }
        if (preference.getKey().equals("facebook")) {
            GB.ActionView(GB.getFacebookUrl(), KLMove.this);
        }
        if (preference.getKey().equals("settings_faq")) {
            GB.ActionView("https://www.site.example/?p=218", KLMove.this);
        }
        if (preference.getKey().equals("kl_share_key")) {
            // The body is fetched by resource name on every click, and the intent starts directly,
            // with no chooser as the report entry uses.
            String shareBody = GB.getString(KLMove.this, GB.getID("KLShareBdy", "string", KLMove.this));
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);

        }
        if (preference.getKey().equals("report")) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the targets to email apps, and createChooser asks
            // for a pick every time.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "reports@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Report..."));
        }
        // A false return leaves the click unconsumed, so any default preference action, such as an
        // intent from the xml, still runs.
        return false;
    }

    @Override
    public void onBackPressed() {

        GB.setStyle(this);
        super.onBackPressed();
        // super.onBackPressed has already requested the finish; a true GB.isrestart then ends the
        // whole process with System.exit(0).
        if (GB.isrestart) {
            System.exit(0);
        }
    }

    /**
     * This is registered in onResume and removed in onPause, but the body is empty, so changed
     * preferences are ignored here.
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
