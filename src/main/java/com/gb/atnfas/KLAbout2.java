/*
 * Second about screen, inflated from the "kl_about2" XML resource. It registers click handling on
 * four keys and dispatches clicks in onPreferenceClick to other screens, web pages via
 * GB.ActionView, a share intent or a mail intent, with "kl_about_key" opening KLDeveloper2. Unlike
 * KLAbout, onCreate applies only the KL style, while back press applies GB's style. On back press
 * it reads GB.isrestart, set by GBPreference2 on a language change, and ends the process when it
 * is true.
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

public class KLAbout2 extends BasePreferenceActivity implements Preference.OnPreferenceClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener{
	
	@Override
    public void onBackPressed() {  
		// Style first, then the default back handling finishes the screen, and only then does
		// System.exit(0) run if GB.isrestart is set.
		GB.setStyle(this);
		super.onBackPressed();
		if(GB.isrestart)
			System.exit(0);
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Applied before super.onCreate; no GB.setStyle call is made here.
    	KL.setStyle(this);
    	super.onCreate(savedInstanceState);
        // GB receives the preference manager before the XML below is inflated into it.
        GB.SetShared(getPreferenceManager()); 
         
        // Resolved by name; getIdentifier returns 0 for an unknown name, and inflating 0 throws.
        addPreferencesFromResource(getResources().getIdentifier("kl_about2", "xml", getPackageName())); 
        
        // A launch with "q" plus non-null "n" and "m" is handed to GB.applyIntentExtras and the screen
        // closes. onCreate still runs to its end.
        if(getIntent().hasExtra("q")){
        	String n = getIntent().getStringExtra("n");
        	String m = getIntent().getStringExtra("m");
        	if(n!=null&&m!=null){
        		GB.applyIntentExtras(n,m);
        		finish();
        	}
        }
        
        // A key absent from the XML makes findPreference return null, and the chained call then
        // throws a NullPointerException.
        findPreference("kl_thanks_key").setOnPreferenceClickListener(this);
        findPreference("kl_about_key").setOnPreferenceClickListener(this);
        findPreference("kl_share_key").setOnPreferenceClickListener(this);
        findPreference("kl_report_key").setOnPreferenceClickListener(this);
      
     }
     /**
      * Matches the registration in onResume, so the empty onSharedPreferenceChanged only fires
      * while the screen is visible.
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
	 * Independent if blocks, not else-if, so every test runs on each click; keys without a
	 * matching block fall through to the false return.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		if (preference.getKey().equals("kl_about_key")){
			GB.StartActivity(KLDeveloper2.class, this);	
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
			// With no network, only a toast from the "UpErr" string is shown.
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
			 // The body text comes from the "KLShareBdy" string resource, looked up by name; the
			 // subject is a fixed text.
			 String txt = GB.getString(this, GB.getID("KLShareBdy", "string", this));
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
				sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
				startActivity(sendIntent);
	        }
		if (preference.getKey().equals("kl_report_key")) {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			// message/rfc822 restricts the chooser to mail apps; GB.Version1 goes in the subject
			// and the body is empty.
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
			 emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
		        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(emailIntent, "Report..."));
		}
			
		// Returning false leaves the click unhandled, so any intent attached to the item in XML
		// can still start.
		return false;
	}   


}
