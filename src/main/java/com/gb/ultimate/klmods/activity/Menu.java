/*
 * Sub-screen for menu-related options: styled like the other screens, it inflates the XML named
 * "kl_menu" and handles the "q", "n" and "m" extras. It then makes itself the click listener of
 * seven hide and custom-chat preferences. onPreferenceClick routes keys to the KL-prefixed
 * screens, other activities, web links and send intents. None of its branches test the seven
 * registered keys, so their clicks end at return false and keep their default behaviour. The
 * change listener is attached only between onResume and onPause.
 */
package com.gb.ultimate.klmods.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_online;
import com.gb.atnfas.GB;
import com.gb.atnfas.KLAbout;
import com.gb.atnfas.KLCalls;
import com.gb.atnfas.KLChat;
import com.gb.atnfas.KLForward;
import com.gb.atnfas.KLMain;
import com.gb.atnfas.KLMenu;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLNight;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

import us.ultrasurf.mobile.ultrasurf.MainActivity;

public class Menu extends BasePreferenceActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    protected void onCreate(Bundle savedInstanceState) {
        GB.setStyle(this);
        GB.BlueMod(this);
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        // The preference XML is resolved by name through GB.intXml.
        addPreferencesFromResource(GB.intXml("kl_menu"));
        // When started with "q", pass the "n" and "m" extras to GB.applyIntentExtras and close
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // A missing n or m skips the apply, and the screen opens normally.
            if ((n == null) || (m == null)) {

            } else {
                GB.applyIntentExtras(n, m);
                // finish() does not stop onCreate, so the seven listeners below are still attached
                // before the activity closes.
                finish();

            }
        }
        // findPreference gives null for any key absent from kl_menu, so each of these keys must be
        // present or onCreate fails.
        findPreference("hide_wa_web_item").setOnPreferenceClickListener(this);
        findPreference("hide_menuitem_starred_item").setOnPreferenceClickListener(this);
        findPreference("hide_internet_icon_check").setOnPreferenceClickListener(this);
        findPreference("hide_new_chat_icon_check").setOnPreferenceClickListener(this);
        findPreference("hide_status_privacy_item").setOnPreferenceClickListener(this);
        findPreference("hide_new_call_icon").setOnPreferenceClickListener(this);
        findPreference("new_custom_chats_item").setOnPreferenceClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause matches the registration in onResume, so the listener is never
        // added twice.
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
     * Each key is checked in its own if against distinct literals, so one click runs at most one
     * action. Unlike KLPreference, kl_menu_key and kl_main_key lead here to KLMenu and KLMain, not
     * the Menu and Main activities.
     */
    public boolean onPreferenceClick(Preference preference) {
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
        if (preference.getKey().equals("kl_more_settings_key")){
            GB.StartActivity(KLMore.class, this);
        }
        if (preference.getKey().equals("kl_forward_key")) {
            GB.StartActivity(KLForward.class, this);
        }
        if (preference.getKey().equals("kl_vpn_key")) {
            GB.StartActivity(MainActivity.class, this);
        }
        if (preference.getKey().equals("kl_night_key")) {
            GB.StartActivity(KLNight.class, this);
        }
        if (preference.getKey().equals("kl_about_key")) {
            GB.StartActivity(KLAbout.class, this);
        }
        if (preference.getKey().equals("kl_online_key")) {
            GB.StartActivity(chats_online.class, this);
        }
        if (preference.getKey().equals("kl_lock_key")) {
            GB.StartActivity(lockSettings.class, this);
        }
        if (preference.getKey().equals("gb_fonts")) {
            GB.showFonts(this);
        }
        if (preference.getKey().equals("kl_thanks_key")) {
            GB.Thanks(this);
        }
        if (preference.getKey().equals("download_themes")) {
            // Without a connection reported by GB.isOnline, the theme list is not opened and the
            // "UpErr" string is shown as a toast instead.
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
            // The share body comes from the string resource named "KLShareBdy", and the intent is
            // started directly with plain-text type.
            String share = GB.getString(this, GB.getID("KLShareBdy", "string", this));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            shareIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(shareIntent);
        }
        if (preference.getKey().equals("report")) {
            // The report intent is limited to mail apps by its MIME type, addressed through a
            // String array, and titled with GB.Version1; the chooser is shown every time.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(intent, "Report..."));
        }
        // Returning false lets the framework go on with the preference's default click handling.
        return false;
    }


}
