/*
 * Settings sub-screen that applies the shared styling, inflates the XML resolved by the name
 * "kl_main", and maps clicked preference keys to other screens, web links or send intents. A
 * launch carrying "q" with both "n" and "m" applies them through GB and closes. onCreate attaches
 * no click listener to any preference, so onPreferenceClick runs only for preferences that other
 * code wires to this activity. The change listener is attached between onResume and onPause.
 * Unlike KLPreference, it adds no options menu and no back override of its own.
 */
package com.gb.ultimate.klmods.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.GB;
import com.gb.atnfas.GBMedia;
import com.gb.atnfas.GBThemes;
import com.gb.atnfas.KLCalls;
import com.gb.atnfas.KLChat;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.PopupPreference;
import com.gb.atnfas.WidgetSettings;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

public class Main extends BasePreferenceActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    protected void onCreate(Bundle savedInstanceState) {
        GB.setStyle(this);
        GB.BlueMod(this);
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        // The XML is chosen by name through GB.intXml rather than by a compile-time resource
        // constant.
        addPreferencesFromResource(GB.intXml("kl_main"));
        // When started with "q", pass the "n" and "m" extras to GB.applyIntentExtras and close
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // If n or m is missing, the apply is skipped and the screen stays open. With both
            // present, finish() is requested, but onCreate still runs to its end.
            if ((n == null) || (m == null)) {

            } else {
                GB.applyIntentExtras(n, m);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener here balances the registration in onResume across repeated pause
        // and resume cycles.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
    }

    /**
     * The key tests are separate ifs on distinct literals, so a click triggers at most one action.
     * kl_main_key points back at this same Main class.
     */
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(Menu.class, this);
        }
        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(Main.class, this);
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
        if (preference.getKey().equals("kl_more_settings_key")){
            GB.StartActivity(KLMore.class, this);
        }
        if (preference.getKey().equals("gb_lock")){
            GB.StartActivity(lockSettings.class, this);
        }
        if (preference.getKey().equals("widget_key")){
            GB.StartActivity(WidgetSettings.class, this);
        }
        if (preference.getKey().equals("popup_key")){
            GB.StartActivity(PopupPreference.class, this);
        }
        if (preference.getKey().equals("themes_key")){
            GB.StartActivity(GBThemes.class, this);
        }
        if (preference.getKey().equals("media_sharing_key")){
            GB.StartActivity(GBMedia.class, this);
        }
        if (preference.getKey().equals("logs_key")){
            // logs_key passes the activity to GB.StratReadLogs instead of starting a class.
            GB.StratReadLogs(this);
        }
        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(this);
        }
        if (preference.getKey().equals("kl_thanks_key")) {
            GB.Thanks(this);
        }
        if (preference.getKey().equals("download_themes")) {
            // Theme downloads open only if GB.isOnline reports a connection. Otherwise a toast
            // shows the string resource named "UpErr".
            if (GB.isOnline(getApplicationContext())) {
                GB.StartActivity(CustomizedListView.class, this);
            } else {
                GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
            }
        }
        if (preference.getKey().equals("google_plus")) {
            GB.ActionView("https://plus.google.com/communities/104098678844850408919", this);
        }
        if (preference.getKey().equals("gbinsta_project")) {
            GB.ActionView("https://www.project-site.example/?p=1684", this);
        }
        if (preference.getKey().equals("about")) {
            GB.ActionView("https://project-site.example", this);
        }
        if (preference.getKey().equals("twitter")) {
            GB.ActionView(GB.getTwitterUrl(), this);
        }
        if (preference.getKey().equals("facebook")) {
            GB.ActionView(GB.getFacebookUrl(), this);
        }
        if (preference.getKey().equals("settings_faq")) {
            GB.ActionView("https://www.project-site.example/?p=218", this);
        }
        if (preference.getKey().equals("kl_share_key")) {
            // The body text is resolved by the resource name "KLShareBdy" on each click and sent
            // as plain text.
            String share = GB.getString(this, GB.getID("KLShareBdy", "string", this));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            shareIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(shareIntent);
        }
        if (preference.getKey().equals("report")) {
            // Only mail apps handle message/rfc822. The recipient must be wrapped in a String
            // array, and the subject is GB.Version1.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(intent, "Report..."));
        }
        // False leaves the click unconsumed, so the framework continues with its default handling
        // of the preference.
        return false;
    }



}
