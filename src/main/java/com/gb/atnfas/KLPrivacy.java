/*
 * Shows a themed preference screen from the kl_privacy XML, keeping its values in the
 * shared-preferences file named com.brisaren_preferences.
 */
package com.gb.atnfas;

import android.content.Context;
import android.os.Bundle;

import com.brisaren.KLBaseActivity;
import com.lanvedor.ml.KL;

public class KLPrivacy
  extends KLBaseActivity
{
  static String JID;
  static Context pctx;
  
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
    // The file name must be set before addPreferencesFromResource so the inflated preferences read
    // and write that file.
    getPreferenceManager().setSharedPreferencesName("com.brisaren_preferences");
    addPreferencesFromResource(GB.getResID("kl_privacy", "xml"));
  }
}
