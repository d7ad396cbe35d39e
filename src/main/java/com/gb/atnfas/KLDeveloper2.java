/*
 * Preference screen built from the kl_dev2 XML, where each tapped entry leads to one action.
 * onCreate runs the style calls, passes the preference manager to GB.SetShared, inflates the XML,
 * may hand intent extras to GB.applyIntentExtras, and makes this activity the click listener for
 * four entries. onPreferenceClick maps the tapped key to one action: an activity class for
 * GB.StartActivity, a fixed address for GB.ActionView, or a share or email intent. onResume and
 * onPause attach and detach this activity as shared-preference listener.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.content;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLDeveloper2 extends KLBaseActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The base class handles back navigation first; when GB.isrestart is true, System.exit(0) then
     * ends the whole process instead of only leaving this screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (GB.isrestart) {
            System.exit(0);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // KL.setStyle runs before super.onCreate, so anything it sets on the activity is in place
        // before the base class builds the screen.
        KL.setStyle(this);
        super.onCreate(savedInstanceState);
        // The preference manager goes to GB.SetShared before the XML is inflated, so any setup
        // done on it applies when the preferences load.
        GB.SetShared(getPreferenceManager());
        // The XML is found by name at runtime; getIdentifier returns 0 when no kl_dev2 XML
        // resource exists, and inflation then fails.
        addPreferencesFromResource(getResources().getIdentifier("kl_dev2", "xml", getPackageName()));
        Intent intent = getIntent();
        // GB.applyIntentExtras is called only when "q" is present and both "n" and "m" are non-null. Otherwise the
        // screen opens normally.
        if (intent.hasExtra("q")) {
            String n = intent.getStringExtra("n");
            String m = intent.getStringExtra("m");

            if (n != null && m != null) {
                GB.applyIntentExtras(n, m);
                finish();
            }
        }
        // Each of these four keys must exist in kl_dev2, because findPreference returns null for a
        // missing key and this call would then throw.
        findPreference("google").setOnPreferenceClickListener(this);
        findPreference("whatsapp").setOnPreferenceClickListener(this);
        findPreference("twitter").setOnPreferenceClickListener(this);
        findPreference("web").setOnPreferenceClickListener(this);
    }

    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Each compared key is a distinct string, so at most one branch runs per tap, and a key
     * matching none does nothing. The method returns false on every path.
     */
    public boolean onPreferenceClick(final Preference preference) {

        if (preference.getKey().equals("kl_schedule_key")) {
            GB.StartActivity(ListMessages.class, this);
        }
        if (preference.getKey().equals("gb_auto_reply_key")) {
            GB.StartActivity(Auto_message.class, this);
        }
        if (preference.getKey().equals("clean_whatsapp_screen")) {
            GB.StartActivity(GBCache.class, this);
        }
        // This key hands this same screen class to GB.StartActivity, so the same screen is asked
        // for again from itself.
        if (preference.getKey().equals("kl_themes_kkey")) {
            GB.StartActivity(KLDeveloper2.class, this);
        }
        if (preference.getKey().equals("chats_colors")) {
            GB.StartActivity(content.class, this);
        }
        if (preference.getKey().equals("others_key")) {
            GB.StartActivity(MoreSettings.class, this);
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
        if (preference.getKey().equals("Thanks")) {
            GB.Thanks(this);
        }
        if (preference.getKey().equals("download_themes")) {
            // GB.isOnline is checked first: when it reports false, only GB.ShowToast runs with the
            // UpErr string; otherwise CustomizedListView goes to GB.StartActivity.
            if (!GB.isOnline(getApplicationContext())) {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
            } else
                GB.StartActivity(CustomizedListView.class, this);
        }
        if (preference.getKey().equals("web")) {

            GB.ActionView("https://modder-blog.example", this);
        }
        if (preference.getKey().equals("google")) {

            GB.ActionView("https://plus.google.com/000000000000000000000", this);
        }
        if (preference.getKey().equals("whatsapp")) {

            GB.ActionView("https://api.lanvedor.com/send?phone=15550100000", this);
        }
        if (preference.getKey().equals("twitter")) {

            GB.ActionView("https://twitter.com/example_dev", this);
        }
        if (preference.getKey().equals("facebook")) {

            GB.ActionView(GB.getFacebookUrl(), this);
        }
        if (preference.getKey().equals("settings_faq")) {

            GB.ActionView("https://www.mods-site.example/?p=218", this);
        }
        if (preference.getKey().equals("share")) {

            // The share body is a string resource resolved by name; the plain-text send intent
            // starts directly, with no chooser.
            String txt = GB.getString(this, GB.getID("GBShareBdy", "string", this));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            intent.putExtra(Intent.EXTRA_TEXT, txt);
            startActivity(intent);
        }
        if (preference.getKey().equals("report")) {
            // The message/rfc822 type targets mail apps; the subject carries GB.Version1, the body
            // is empty, and a chooser titled Report... lets the user pick the app.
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
        // Registration here pairs with removal in onPause, so this listener stays attached only
        // while the screen is in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }
}
