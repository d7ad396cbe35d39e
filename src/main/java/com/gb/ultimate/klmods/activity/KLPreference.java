/*
 * Top-level settings screen: it styles itself, shows a long toast, inflates the preference XML
 * whose id GB.klsettings_switch returns, and tints the list divider. It then sends preference
 * clicks to sub-screens, web links, and share or report intents. onCreate makes this activity the
 * click listener of seven preferences, and onPreferenceClick compares the clicked key with fixed
 * strings to pick the action. The shared-preferences change listener is attached only between
 * onResume and onPause. The options menu adds an about entry and a restore-defaults entry, and
 * back is handed to GB.Restart.
 */
package com.gb.ultimate.klmods.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_online;
import com.gb.atnfas.GB;
import com.gb.atnfas.GBMedia;
import com.gb.atnfas.KLCalls;
import com.gb.atnfas.KLForward;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLNight;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;
import com.brisaren.R;

import id.delta.whatsapp.utils.Tools;

import us.ultrasurf.mobile.ultrasurf.MainActivity;

public class KLPreference extends BasePreferenceActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * GB.setStyle and GB.BlueMod run before super.onCreate, so whatever they apply is in place
     * before the base class sets up the activity. GB.SetShared gets the preference manager before
     * the XML is inflated.
     */
    protected void onCreate(Bundle savedInstanceState) {
        GB.setStyle(this);
        GB.BlueMod(this);
        Toast.makeText(this, R.string.kl_made_by, Toast.LENGTH_LONG).show();
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        addPreferencesFromResource(GB.klsettings_switch());
        // Any failure here is only logged, and the list keeps its default divider.
        try {
            ListView mList = (ListView) findViewById(android.R.id.list);
            // The divider colour is the value named "primary", resolved by Tools.intColor and
            // applied with SRC_IN mode.
            Drawable divider = Tools.colorDrawable(Tools.intColor("primary"), 0, PorterDuff.Mode.SRC_IN);
            mList.setDivider(divider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When started with "q", pass the "n" and "m" extras to GB.applyIntentExtras and close
        if (getIntent().hasExtra("q")) {
            String n = getIntent().getStringExtra("n");
            String m = getIntent().getStringExtra("m");
            // If either extra is missing, nothing is applied and the screen opens as usual.
            if ((n == null) || (m == null)) {

            } else {
                GB.applyIntentExtras(n, m);
                // finish() only requests the close, so onCreate keeps running and the listeners
                // below are still attached.
                finish();
            }
        }
        // findPreference returns null for a key missing from the inflated XML, so each of these
        // seven keys must exist there or onCreate throws.
        findPreference("kl_online_key").setOnPreferenceClickListener(this);
        findPreference("kl_menu_key").setOnPreferenceClickListener(this);
        findPreference("kl_main_key").setOnPreferenceClickListener(this);
        findPreference("kl_conversation_key").setOnPreferenceClickListener(this);
        findPreference("kl_more_settings_key").setOnPreferenceClickListener(this);
        findPreference("kl_media_key").setOnPreferenceClickListener(this);
        findPreference("kl_lock_key").setOnPreferenceClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is paired with the registration in onResume, so the listener is attached only while
        // the screen is in the foreground.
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
     * Only preferences that have this activity as their click listener reach here. Each if tests
     * the key on its own, but the literals all differ, so at most one branch runs per click.
     */
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("kl_menu_key")) {
            GB.StartActivity(Menu.class, this);
        }
        if (preference.getKey().equals("kl_main_key")) {
            GB.StartActivity(Main.class, this);
        }
        if (preference.getKey().equals("kl_conversation_key")) {
            GB.StartActivity(Chat.class, this);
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
        if (preference.getKey().equals("kl_forward_key")) {
            GB.StartActivity(KLForward.class, this);
        }
        if (preference.getKey().equals("kl_vpn_key")) {
            GB.StartActivity(MainActivity.class, this);
        }
        if (preference.getKey().equals("kl_night_key")) {
            GB.StartActivity(KLNight.class, this);
        }
        if (preference.getKey().equals("kl_media_key")) {
            GB.StartActivity(GBMedia.class, this);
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
            // The theme list opens only when GB.isOnline reports a connection. Otherwise a toast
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
            // The share text is looked up by resource name at click time, and the intent goes
            // straight to startActivity without a chooser.
            String share = GB.getString(this, GB.getID("KLShareBdy", "string", this));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            shareIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(shareIntent);
        }
        if (preference.getKey().equals("report")) {
            // The message/rfc822 type limits handlers to mail apps, and EXTRA_EMAIL must be a
            // String array. The subject carries GB.Version1, and createChooser makes the user pick
            // an app each time.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(intent, "Report..."));
        }
        // Returning false leaves the click unconsumed, so the framework still carries out the
        // preference's default handling, such as launching an attached intent.
        return false;
    }

    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // The about item's id is resolved by name through GB.intId, while the restore-defaults id
        // and title are GB fields.
        menu.add(0, GB.intId("kl_about_app_id"), 0, GB.intString("kl_about_app"));
        menu.add(0, GB.kl_clear_menu_id, 0, GB.kl_clear_menu_st);
        return super.onCreateOptionsMenu(menu);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item is matched by resolving an id by name at selection time. A branch fires only
        // when that resolved id equals the one passed to menu.add.
        if (item.getItemId() == GB.getID("kl_about_app_id", "id", this))
            GB.about(this);
        if (item.getItemId() == GB.getID("kl_clear_menu", "id", this))
            GB.RestorePrefsDefaultdialog(this);
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is not called, so this method never finishes the activity itself; what
     * follows depends on GB.Restart.
     */
    public void onBackPressed() {
        GB.Restart();
    }
}
