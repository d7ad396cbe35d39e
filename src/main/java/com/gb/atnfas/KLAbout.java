/*
 * About screen inflated from the "kl_about" XML resource. It registers click handling on four keys
 * and dispatches clicks in onPreferenceClick to other screens, web pages via GB.ActionView, a
 * share intent or a mail intent. An intent carrying "q" with non-null "n" and "m" is handed to
 * GB.applyIntentExtras, and the screen finishes. On back press it reads GB.isrestart, which
 * GBPreference2 sets when the language changes, and ends the whole process if it is set.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.content;
import com.brisaren.BasePreferenceActivity;
import com.lanvedor.ml.KL;

public class KLAbout extends BasePreferenceActivity  implements Preference.OnPreferenceClickListener, 
		SharedPreferences.OnSharedPreferenceChangeListener{
	
	/**
	 * GB.setStyle runs first, then the normal back handling finishes the screen; only after that
	 * is the process stopped with System.exit(0) when GB.isrestart is true.
	 */
	public void onBackPressed() {  
		GB.setStyle(this);
		super.onBackPressed();
		if(GB.isrestart)
			System.exit(0);
	}
	
     protected void onCreate(Bundle savedInstanceState) {
    	// Both styles are applied before super.onCreate, GB's first and KL's second.
    	GB.setStyle(this);
    	KL.setStyle(this);
    	super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager()); 
         
        // The XML is found by name at run time; getIdentifier gives 0 for a missing name, and
        // inflation then throws.
        addPreferencesFromResource(getResources().getIdentifier("kl_about", "xml", getPackageName())); 
        
        if(getIntent().hasExtra("q")){
        	String n = getIntent().getStringExtra("n");
        	String m = getIntent().getStringExtra("m");
        	if(n!=null&&m!=null){
        		GB.applyIntentExtras(n,m);
        		// finish() only marks the activity to close; onCreate still runs the listener
        		// setup below.
        		finish();
        	}
        }
        
        // Only these four keys get the listener here; findPreference returns null for a key
        // missing from the XML, and the chained call then throws.
        findPreference("kl_thanks_key").setOnPreferenceClickListener(this);
        findPreference("kl_about_key").setOnPreferenceClickListener(this);
        findPreference("kl_share_key").setOnPreferenceClickListener(this);
        findPreference("kl_report_key").setOnPreferenceClickListener(this);
      
     }
     /**
      * Pairs with the registration in onResume, so the empty change callback fires only while the
      * screen is in front.
      */
     protected void onPause() {
         super.onPause();
         getPreferenceScreen().getSharedPreferences()
                 .unregisterOnSharedPreferenceChangeListener(this);
	}
     // Set up a listener whenever a key changes
     protected void onResume() {
         super.onResume();
         getPreferenceScreen().getSharedPreferences()
                 .registerOnSharedPreferenceChangeListener(this);
     }

     //after preference changed
     public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
             String key) {
     	}
	/**
	 * Every key gets its own if, not else-if, so all tests run on each click; "kl_about_key" opens
	 * KLDeveloper.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		if (preference.getKey().equals("kl_about_key")){
			GB.StartActivity(KLDeveloper.class, this);	
		 }
		if (preference.getKey().equals("gb_auto_reply_key")) {
			GB.StartActivity(Auto_message.class, this);
		}
		if (preference.getKey().equals("clean_whatsapp_screen")) {
			GB.StartActivity(GBCache.class, this);
		}
		if (preference.getKey().equals("kl_themes_key")) {
			GB.StartActivity(KLThemes.class, this);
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
		if (preference.getKey().equals("logs_key")){
			GB.StratReadLogs(this);	
		}
		if (preference.getKey().equals("gb_fonts")){
			GB.showFonts(this);		
		}
		if (preference.getKey().equals("kl_thanks_key")){
			GB.Thanks(this);		
		}
		if (preference.getKey().equals("download_themes")) {
			// Offline, only a toast from the "UpErr" string appears and no screen opens.
			if (!GB.isOnline(getApplicationContext())) {
				GB.ShowToast(GB.getString("UpErr",
						getApplicationContext()), getApplicationContext());
			} else {
				GB.StartActivity(CustomizedListView.class, this);
			}
		}
		if (preference.getKey().equals("google_plus")) {
			GB.ActionView("https://plus.google.com/communities/104098678844850408919", this);
		}
		if (preference.getKey().equals("gbinsta_project")) {
			GB.ActionView("https://www.site.example/?p=1684",this);
		}
		if (preference.getKey().equals("about")) {
			GB.ActionView("https://site.example",this);
		}
		if (preference.getKey().equals("twitter")) {
			GB.ActionView(GB.getTwitterUrl(), this);
		}
		if (preference.getKey().equals("facebook")) {
			GB.ActionView(GB.getFacebookUrl(), this);
		}
		if (preference.getKey().equals("settings_faq")) {
			GB.ActionView("https://www.site.example/?p=218",this);
		}
	
		if (preference.getKey().equals("kl_share_key")) {
			 // The share body comes from the "KLShareBdy" string resource, looked up by name.
			 String txt = GB.getString(this, GB.getID("KLShareBdy", "string", this));
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
				sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
				startActivity(sendIntent);
	        }
		if (preference.getKey().equals("kl_report_key")) {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			// message/rfc822 keeps the chooser to mail apps; the subject is GB.Version1 and the
			// body is empty.
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
			 emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
		        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(emailIntent, "Report..."));
		}
			
		// False marks the click unhandled, so Preference may still launch an intent set on the
		// item in XML.
		return false;
	}
       	
}
