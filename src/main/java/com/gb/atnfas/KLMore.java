/*
 * Settings screen built from the "kl_more" preference xml that sends clicks on its entries to
 * other screens, web addresses, a text share intent or an email chooser. A launch carrying "q",
 * "n" and "m" extras forwards "n" and "m" and finishes at once. Everything else happens in
 * onPreferenceClick, keyed on the preference key. While the screen is resumed it is registered as
 * a shared-preference listener whose callback is empty.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLMore extends KLBaseActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The styles are applied before super.onCreate runs, and the preference manager is read
        // only afterwards; new setup steps must respect that order.
        GB.setStyle(this);
        KL.setStyle(this);
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        // A missing "kl_more" xml makes getIdentifier return 0, and inflating that id throws
        // Resources.NotFoundException.
        addPreferencesFromResource(getResources().getIdentifier("kl_more", "xml", this.getPackageName()));

        // When started with the "q" extra, pass "n" and "m" on to GB and close right away
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // If "q" arrives without both "n" and "m", nothing is forwarded and the activity
            // remains as an ordinary menu.
            if (n != null && m != null) {
                GB.applyIntentExtras(n, m);
                this.finish();
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Each key check is its own if; since a key matches at most one literal, a click fires one
        // branch or none. getKey() is dereferenced directly, so every preference sent here must
        // have a key.
        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(KLMenu.class, KLMore.this);
        }

        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(KLMain.class, KLMore.this);

        }

        if (preference.getKey().equals("kl_chat_key")) {
            GB.StartActivity(KLChat.class, KLMore.this);
        }

        if (preference.getKey().equals("kl_status_key")) {
            GB.StartActivity(KLStatus.class, KLMore.this);
        }

        if (preference.getKey().equals("kl_calls_key")) {
            GB.StartActivity(KLCalls.class, KLMore.this);
        }

        if (preference.getKey().equals("kl_more_settings_key")) {
            // This key targets KLMore, the same class as this screen.
            GB.StartActivity(KLMore.class, KLMore.this);
        }

        if (preference.getKey().equals("gb_lock")) {
            GB.StartActivity(lockSettings.class, KLMore.this);
        }
        if (preference.getKey().equals("widget_key")) {
            GB.StartActivity(WidgetSettings.class, KLMore.this);
        }

        if (preference.getKey().equals("popup_key")) {
            GB.StartActivity(PopupPreference.class, KLMore.this);
        }

        if (preference.getKey().equals("themes_key")) {
            GB.StartActivity(GBThemes.class, KLMore.this);
        }
        if (preference.getKey().equals("media_sharing_key")) {
            GB.StartActivity(GBMedia.class, KLMore.this);
        }
        if (preference.getKey().equals("logs_key")) {
            GB.StratReadLogs(KLMore.this);
        }

        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(KLMore.this);
        }

        if (preference.getKey().equals("kl_thanks_key")) {
            GB.Thanks(KLMore.this);
        }
        if (preference.getKey().equals("download_themes")) {
            // The online check chooses between the theme list screen and a toast from the "UpErr"
            // string.
            if (GB.isOnline(getApplicationContext())) {
                GB.StartActivity(CustomizedListView.class, this);
            } else {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
            }
        }
        if (preference.getKey().equals("google_plus")) {
            GB.ActionView("https://plus.google.com/communities/104098678844850408919", KLMore.this);
        }
        if (preference.getKey().equals("gbinsta_project")) {
            GB.ActionView("https://www.site.example/?p=1684", KLMore.this);
        }
        if (preference.getKey().equals("about")) {
            GB.ActionView("https://site.example", KLMore.this);
        }
        if (preference.getKey().equals("twitter")) {
            GB.ActionView(GB.getTwitterUrl(), KLMore.this);
        }
        if (preference.getKey().equals("facebook")) {
            GB.ActionView(GB.getFacebookUrl(), KLMore.this);
        }
        if (preference.getKey().equals("settings_faq")) {
            GB.ActionView("https://www.site.example/?p=218", KLMore.this);
        }
        if (preference.getKey().equals("kl_share_key")) {
            // The share text is resolved by resource name per click, and no chooser wraps this
            // intent, unlike the report below.
            String shareBody = GB.getString(KLMore.this, GB.getID("KLShareBdy", "string", KLMore.this));
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);

        }
        if (preference.getKey().equals("report")) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // Setting message/rfc822 restricts targets to email-capable apps; createChooser makes
            // the user pick one each time.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "reports@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Report..."));
        }
        // False means the click is not consumed, so a default action attached to the preference,
        // such as an xml intent, still runs.
        return false;
    }

    @Override
    public void onBackPressed() {

        GB.setStyle(this);
        super.onBackPressed();
        // The finish request from super.onBackPressed comes first; if GB.isrestart is true,
        // System.exit(0) then ends the whole process.
        if (GB.isrestart) {
            System.exit(0);
        }
    }

    /**
     * This is registered only between onResume and onPause and does nothing, so preference edits
     * here cause no reaction.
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
