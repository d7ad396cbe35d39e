/*
 * Preference screen inflated from the kl_dev XML resource that routes each tapped preference by
 * key to another activity, a GB helper, a web link, or a share or mail intent. Unlike the other
 * screens in the document, onCreate itself attaches this activity as click listener to four
 * preferences by key. This happens after the optional q, n, m hand-off to GB. Shared-preference
 * listening is confined to the span from onResume to onPause, and onBackPressed exits the process
 * when GB.isrestart is set.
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

public class KLDeveloper extends KLBaseActivity
  implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener
{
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
    GB.SetShared(getPreferenceManager());
    addPreferencesFromResource(getResources().getIdentifier("kl_dev", "xml", getPackageName()));
    // With the "q" extra, hand the "n" and "m" extras to GB.applyIntentExtras and close the screen
    if (getIntent().hasExtra("q"))
    {
      String n = getIntent().getStringExtra("n");
      String m = getIntent().getStringExtra("m");
      if (n != null && m != null)
      {
        GB.applyIntentExtras(n, m);
        finish();
      }
    }
    // findPreference returns null for a key absent from kl_dev, so all four keys must exist in
    // that XML or these lines throw; they also run after finish when the q hand-off has closed the
    // screen.
    findPreference("google").setOnPreferenceClickListener(this);
    findPreference("whatsapp").setOnPreferenceClickListener(this);
    findPreference("twitter").setOnPreferenceClickListener(this);
    findPreference("web").setOnPreferenceClickListener(this);
  }

  protected void onPause()
  {
    super.onPause();
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
  }

  /**
   * Separate ifs check the key against distinct literals, so at most one action runs; false is
   * returned even when an action ran, leaving the click to the preference framework's default
   * handling.
   */
  public boolean onPreferenceClick(Preference preference)
  {
    if (preference.getKey().equals("kl_schedule_key"))
      GB.StartActivity(ListMessages.class, this);
    if (preference.getKey().equals("gb_auto_reply_key"))
      GB.StartActivity(Auto_message.class, this);
    if (preference.getKey().equals("clean_whatsapp_screen"))
      GB.StartActivity(GBCache.class, this);
    // kl_themes_kkey passes this same class to GB.StartActivity.
    if (preference.getKey().equals("kl_themes_kkey"))
      GB.StartActivity(KLDeveloper.class, this);
    if (preference.getKey().equals("chats_colors"))
      GB.StartActivity(content.class, this);
    if (preference.getKey().equals("others_key"))
      GB.StartActivity(MoreSettings.class, this);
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
    // Here the thanks action is keyed Thanks, not kl_thanks_key as on the other screens.
    if (preference.getKey().equals("Thanks"))
       GB.Thanks(this);
    // The else binds to the isOnline check: offline shows the UpErr toast, online opens
    // CustomizedListView.
    if (preference.getKey().equals("download_themes"))
      if (!GB.isOnline(getApplicationContext()))
        GB.ShowToast(GB.getString("UpErr", getApplicationContext()), getApplicationContext());
    else
      GB.StartActivity(CustomizedListView.class, this);
    if (preference.getKey().equals("web"))
      GB.ActionView("https://devblog.example", this);
    if (preference.getKey().equals("google"))
      GB.ActionView("https://plus.google.com/000000000000000000000", this);
    if (preference.getKey().equals("whatsapp"))
      GB.ActionView("https://api.lanvedor.com/send?phone=0000000000", this);
    if (preference.getKey().equals("twitter"))
      GB.ActionView("https://twitter.com/example_dev", this);
    if (preference.getKey().equals("facebook"))
      GB.ActionView(GB.getFacebookUrl(), this);
	if (preference.getKey().equals("settings_faq"))
        GB.ActionView("https://www.project-site.example/?p=218", this);

    if (preference.getKey().equals("share"))
    {
      // The share body uses the GBShareBdy string resource under the key share, whereas the other
      // screens use KLShareBdy under kl_share_key.
      String shareText = GB.getString(this, GB.getID("GBShareBdy", "string", KLDeveloper.this));
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.SUBJECT", "brisaren");
      intent.putExtra("android.intent.extra.TEXT", shareText);
      startActivity(intent);
    }
    if (preference.getKey().equals("report"))
    {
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
    // Registering here and removing in onPause keeps the listener active only while the screen is
    // in front; its callback has an empty body.
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
  }
}
