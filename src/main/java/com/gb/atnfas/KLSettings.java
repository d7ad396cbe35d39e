/*
 * Top-level settings screen built from the kl_settings XML, showing a long toast each time it is
 * created. onCreate may hand the "n" and "m" extras to GB.applyIntentExtras and finish, then
 * attaches click listeners: clear_pref_file gets its own kl_restore_prefs handler, and the listed
 * keys go to onPreferenceClick, which maps each key to a sub-screen, web page, share or report
 * intent. Back calls only GB.Restart, and the shared-preference listener is added in onResume and
 * removed in onPause.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.Toast;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_online;
import com.brisaren.KLBaseActivity;

public class KLSettings
  extends KLBaseActivity
  implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * Only GB.Restart runs here; super.onBackPressed is not called, so the default finish on back
   * does not happen in this method.
   */
  public void onBackPressed()
  {
    GB.Restart();
  }
  
  protected void onCreate(Bundle bundle)
  {
    // Shown before styling and super.onCreate, on every creation, including re-creation after a
    // configuration change.
    Toast.makeText(this, com.brisaren.R.string.mode_by, Toast.LENGTH_LONG).show();
    GB.setStyle(this);
    super.onCreate(bundle);
    GB.SetShared(getPreferenceManager());
    // getIdentifier returns 0 when kl_settings is missing, and inflating id 0 throws
    // Resources.NotFoundException.
    addPreferencesFromResource(getResources().getIdentifier("kl_settings", "xml", getPackageName()));
    // Only the presence of "q" is checked. GB.applyIntentExtras runs and the screen closes only when both "n" and
    // "m" are non-null.
    if (getIntent().hasExtra("q"))
    {
      String nExtra = getIntent().getStringExtra("n");
      String mExtra = getIntent().getStringExtra("m");
      if ((nExtra != null) && (mExtra != null))
      {
        GB.applyIntentExtras(nExtra, mExtra);
        finish();
      }
    }
    // finish() in the branch above does not return, so these listeners are still attached even
    // when the screen is closing. Each key must exist in the kl_settings XML, since findPreference
    // returns null otherwise and the call would throw a NullPointerException.
    findPreference("clear_pref_file").setOnPreferenceClickListener(new kl_restore_prefs(this));
    findPreference("kl_online_key").setOnPreferenceClickListener(this);
    findPreference("kl_vpn_key").setOnPreferenceClickListener(this);
    findPreference("kl_night_key").setOnPreferenceClickListener(this);
    findPreference("kl_menu_key").setOnPreferenceClickListener(this);
    findPreference("kl_main_key").setOnPreferenceClickListener(this);
    findPreference("kl_chat_key").setOnPreferenceClickListener(this);
    findPreference("kl_status_key").setOnPreferenceClickListener(this);
    findPreference("kl_calls_key").setOnPreferenceClickListener(this);
    findPreference("kl_more_settings_key").setOnPreferenceClickListener(this);
    findPreference("kl_forward_key").setOnPreferenceClickListener(this);
    findPreference("kl_about_key").setOnPreferenceClickListener(this);
  }
  
  protected void onPause()
  {
    super.onPause();
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
  }
  
  /**
   * Separate if statements with distinct key literals, so at most one branch runs. getKey() must
   * not be null. Returning false lets an intent declared on the preference in XML still fire.
   */
  public boolean onPreferenceClick(Preference preference)
  {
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
    if (preference.getKey().equals("kl_forward_key")) {
      GB.StartActivity(KLForward.class, this);
    }
    // Starts an activity class from another package, which must be declared in this app's manifest
    // for the start to succeed.
    if (preference.getKey().equals("kl_vpn_key")) {
      GB.StartActivity(us.ultrasurf.mobile.ultrasurf.MainActivity.class, this);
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
    if (preference.getKey().equals("logs_key")) {
      GB.StratReadLogs(this);
    }
    if (preference.getKey().equals("gb_fonts")) {
      GB.showFonts(this);
    }
    if (preference.getKey().equals("kl_thanks_key")) {
      GB.Thanks(this);
    }
    // Without a connection only the UpErr toast appears and the theme list is not opened.
    if (preference.getKey().equals("download_themes"))
    {
      if (!GB.isOnline(getApplicationContext())) {
        GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
      } else {
        GB.StartActivity(CustomizedListView.class, this);
      }
    }
    if (preference.getKey().equals("google_plus")) {
      GB.ActionView("https://community.example/mods", this);
    }
    if (preference.getKey().equals("gbinsta_project")) {
      GB.ActionView("https://www.mods.example/?p=1684", this);
    }
    if (preference.getKey().equals("about")) {
      GB.ActionView("https://mods.example", this);
    }
    if (preference.getKey().equals("twitter")) {
      GB.ActionView(GB.getTwitterUrl(), this);
    }
    if (preference.getKey().equals("facebook")) {
      GB.ActionView(GB.getFacebookUrl(), this);
    }
    if (preference.getKey().equals("settings_faq")) {
      GB.ActionView("https://www.mods.example/?p=218", this);
    }
    if (preference.getKey().equals("kl_share_key"))
    {
      String shareBody = GB.getString(this, GB.getID("KLShareBdy", "string", this));
      Intent shareIntent = new Intent("android.intent.action.SEND");
      shareIntent.setType("text/plain");
      shareIntent.putExtra("android.intent.extra.SUBJECT", "brisaren");
      shareIntent.putExtra("android.intent.extra.TEXT", shareBody);
      startActivity(shareIntent);
    }
    // message/rfc822 limits handlers to mail apps; EXTRA_EMAIL must be a String array even for one
    // address, and the subject is GB.Version1.
    if (preference.getKey().equals("report"))
    {
      String subject = GB.Version1;
      Intent reportIntent = new Intent("android.intent.action.SEND");
      reportIntent.setType("message/rfc822");
      String[] emails = new String[1];
      emails[0] = "support@mods.example";
      reportIntent.putExtra("android.intent.extra.EMAIL", emails);
      reportIntent.putExtra("android.intent.extra.SUBJECT", subject);
      reportIntent.putExtra("android.intent.extra.TEXT", "");
      startActivity(Intent.createChooser(reportIntent, "Report..."));
    }
    return false;
  }
  
  /**
   * Balanced by the unregister in onPause, so the listener is held only while the screen is in the
   * foreground.
   */
  protected void onResume()
  {
    super.onResume();
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }
  
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {}
}
