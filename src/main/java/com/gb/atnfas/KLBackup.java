/*
 * Preference screen built from the kl_backup XML resource that sends each tapped preference, by
 * its key, to another settings activity, a GB helper, a web link, or a share or mail intent.
 * onCreate calls the GB and KL style helpers, hands the preference manager to GB and inflates the
 * XML. When the screen is launched with the q, n and m extras, onCreate passes n and m to GB and
 * closes the screen at once. onResume and onPause attach and detach this activity as
 * shared-preference listener, and onBackPressed ends the process when GB.isrestart is set.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLBackup extends KLBaseActivity
  implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * GB.setStyle runs before the default back handling finishes this screen; if the shared
   * GB.isrestart flag is true afterwards, System.exit(0) ends the whole process rather than only
   * returning to the previous activity.
   */
  public void onBackPressed()
  {
    GB.setStyle(this);
    super.onBackPressed();
    if (GB.isrestart == true)
      System.exit(0);
  }

  protected void onCreate(Bundle bundle)
  {
    GB.setStyle(this);
    KL.setStyle(this);
    super.onCreate(bundle);
    // GB.SetShared receives the preference manager before the XML is inflated, so anything it sets
    // on the manager already holds for every preference added on the next line.
    GB.SetShared(getPreferenceManager());
    addPreferencesFromResource(getResources().getIdentifier("kl_backup", "xml", getPackageName()));
    // With the "q" extra, hand the "n" and "m" extras to GB.applyIntentExtras and close the screen
    if (getIntent().hasExtra("q"))
    {
      String n = getIntent().getStringExtra("n");
      String m = getIntent().getStringExtra("m");
      // Both extras are required: with q present but, for example, n = "a" and m = null, nothing
      // is passed to GB and the screen stays open as if q were absent.
      if (n != null && m != null)
      {
        GB.applyIntentExtras(n, m);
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
   * The key is compared with every literal in a chain of separate if statements; the literals are
   * all distinct, so at most one action runs per click. Returning false leaves the click
   * unconsumed, so the preference framework continues its own handling, such as starting an intent
   * declared in the XML.
   */
  public boolean onPreferenceClick(Preference preference)
  {
    // Each navigation key opens the screen it names.
    if (preference.getKey().equals("kl_menu_key"))
      GB.StartActivity(KLMenu.class, this);
    if (preference.getKey().equals("kl_main_key"))
      GB.StartActivity(KLMain.class, this);
    if (preference.getKey().equals("kl_chat_key"))
      GB.StartActivity(KLChat.class, this);
    if (preference.getKey().equals("kl_status_key"))
      GB.StartActivity(KLStatus.class, this);
    if (preference.getKey().equals("kl_calls_key"))
      GB.StartActivity(KLCalls.class, this);
    if (preference.getKey().equals("kl_more_settings_key"))
       GB.StartActivity(KLMore.class, this);
    if (preference.getKey().equals("gb_lock"))
     GB.StartActivity(lockSettings.class, this);
    if (preference.getKey().equals("widget_key"))
     GB.StartActivity(WidgetSettings.class, this);
    if (preference.getKey().equals("popup_key"))
       GB.StartActivity(PopupPreference.class, this);
    if (preference.getKey().equals("themes_key"))
      GB.StartActivity(GBThemes.class, this);
    if (preference.getKey().equals("media_sharing_key"))
      GB.StartActivity(GBMedia.class, this);
    if (preference.getKey().equals("logs_key"))
     GB.StratReadLogs(this);
    if (preference.getKey().equals("gb_fonts"))
       GB.showFonts(this);
    if (preference.getKey().equals("kl_thanks_key"))
     GB.Thanks(this);
    // The else belongs to the inner online check: offline shows the UpErr string as a toast,
    // online opens CustomizedListView.
    if (preference.getKey().equals("download_themes"))
     if (!GB.isOnline(getApplicationContext()))
        GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
    else
     GB.StartActivity(CustomizedListView.class, this);
    if (preference.getKey().equals("google_plus"))
              GB.ActionView("https://plus.google.com/communities/000000000000000000000", this);
    if (preference.getKey().equals("gbinsta_project"))
      GB.ActionView("https://www.project-site.example/?p=1684", this);  
    if (preference.getKey().equals("about"))
      GB.ActionView("https://project-site.example", this);
    if (preference.getKey().equals("twitter"))
      GB.ActionView(GB.getTwitterUrl(), this);
    if (preference.getKey().equals("facebook"))
      GB.ActionView(GB.getFacebookUrl(), this);  
    if (preference.getKey().equals("settings_faq"))
        GB.ActionView("https://www.project-site.example/?p=218", this);
    if (preference.getKey().equals("kl_share_key"))
    {
      String shareText = GB.getString(this, GB.getID("KLShareBdy", "string", KLBackup.this));
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.SUBJECT", "brisaren");
      intent.putExtra("android.intent.extra.TEXT", shareText);
      startActivity(intent);
    }
    if (preference.getKey().equals("report"))
    {
      // message/rfc822 restricts receivers to mail apps, EXTRA_EMAIL needs a String array of
      // recipients, and createChooser makes the user pick the app each time.
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("message/rfc822");
      intent.putExtra("android.intent.extra.EMAIL", new String[] { "support@project-site.example" });
      intent.putExtra("android.intent.extra.SUBJECT", GB.Version1);
      intent.putExtra("android.intent.extra.TEXT", "");
      startActivity(Intent.createChooser(intent, "Report..."));
    }
    return false;
  }

  protected void onResume()
  {
    super.onResume();
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
  }
}
