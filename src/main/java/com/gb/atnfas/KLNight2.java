/*
 * Shows a preference screen built from the kl_night2 XML resource, themed by GB.setStyle and
 * KL.setStyle before super.onCreate. onCreate can instead pass two string extras to
 * GB.applyIntentExtras and close at once. onPreferenceClick maps a clicked preference's key to one
 * action, such as starting another settings activity, opening a web page through GB.ActionView, or
 * sending a share or report intent. onResume and onPause add and remove this activity as a
 * shared-preference listener.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLNight2
  extends KLBaseActivity
  implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * After the default back handling, System.exit(0) ends the process when GB.isrestart is set, so
   * onStop and onDestroy may not run in that case.
   */
  public void onBackPressed()
  {
    GB.setStyle(this);
    super.onBackPressed();
    if (GB.isrestart) {
      System.exit(0);
    }
  }
  
  protected void onCreate(Bundle bundle)
  {
    GB.setStyle(this);
    KL.setStyle(this);
    super.onCreate(bundle);
    // GB.SetShared gets the preference manager before the XML is inflated, so whatever it sets
    // there is in place when the preferences are created.
    GB.SetShared(getPreferenceManager());
    // The resource is looked up by name at run time; getIdentifier returns 0 if no kl_night2 xml
    // exists, and inflating id 0 throws Resources.NotFoundException.
    addPreferencesFromResource(getResources().getIdentifier("kl_night2", "xml", getPackageName()));
    // Only the presence of "q" is checked, not its value. GB.applyIntentExtras runs and the screen closes only
    // when both "n" and "m" are non-null; otherwise the screen opens as usual.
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
  }
  
  protected void onPause()
  {
    super.onPause();
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
  }
  
  /**
   * Separate if statements are used, but the key literals all differ, so at most one branch runs
   * per click. getKey() must not be null. Returning false leaves the click unconsumed, so an
   * intent declared on the preference in XML still fires.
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
    // The theme list opens only when GB.isOnline reports a connection; otherwise only a toast with
    // the string named UpErr is shown.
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
    // message/rfc822 limits handlers to mail apps, and EXTRA_EMAIL must be a String array even for
    // one address; the chooser lets the user pick the app.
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
   * Paired with the unregister in onPause, so the listener is held only while the screen is in the
   * foreground.
   */
  protected void onResume()
  {
    super.onResume();
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }
  
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {}
}
