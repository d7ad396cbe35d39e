/*
 * Main settings screen inflated from the "gb_settings2" XML resource. onCreate shows a toast,
 * applies the KL style, hands the preference manager to GB, loads the XML, and then routes clicks
 * on sixteen keys to onPreferenceClick. That method maps each key to a screen, a GB helper or a
 * send intent. A change to "gb_language_key" sets the shared flag GB.isrestart, which KLAbout and
 * KLAbout2 read on back press to end the process. The shared-preference listener is attached only
 * between onResume and onPause, and back press goes to GB.Restart instead of the default handling.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.content;
import com.brisaren.BasePreferenceActivity;
import com.lanvedor.ml.KL;

import java.util.Locale;

public class  GBPreference2 extends BasePreferenceActivity implements Preference.OnPreferenceClickListener, 
SharedPreferences.OnSharedPreferenceChangeListener{
    		
	/**
	 * Back never calls super.onBackPressed, so the default path does not finish the screen; what
	 * happens next depends on GB.Restart.
	 */
	public void onBackPressed() {  
		   GB.Restart();
		  } 
     protected void onCreate(Bundle savedInstanceState) {
    	Toast.makeText(this,com.brisaren.R.string.mode_by,Toast.LENGTH_LONG).show();
    	// The style is applied before super.onCreate, the point by which Android expects a theme
    	// to be in place before views are built.
    	KL.setStyle(this);
    	super.onCreate(savedInstanceState);
        // Runs before addPreferencesFromResource, so GB gets the manager before any preference
        // from the XML exists.
        GB.SetShared(getPreferenceManager()); 
         
        // getIdentifier resolves the XML by name at run time and returns 0 when no such resource
        // exists, in which case inflation throws.
        addPreferencesFromResource(getResources().getIdentifier("gb_settings2", "xml", getPackageName())); 
        
        // A launch with "q" plus non-null "n" and "m" is handed to GB.applyIntentExtras and the screen
        // is closed. finish() does not leave onCreate, so the setup below still runs. If either
        // extra is missing, the screen opens normally.
        if(getIntent().hasExtra("q")){
        	String n = getIntent().getStringExtra("n");
        	String m = getIntent().getStringExtra("m");
        	if(n!=null&&m!=null){
        		GB.applyIntentExtras(n,m);
        		finish();
        	}
        }
        
        // Each key must exist in the inflated XML: findPreference returns null for an unknown key,
        // and the chained call would then throw a NullPointerException.
        findPreference("kl_schedule_key").setOnPreferenceClickListener(this);
        findPreference("kl_privacy_key").setOnPreferenceClickListener(this);
        findPreference("gb_twitter_key").setOnPreferenceClickListener(this);
        findPreference("kl_donate_key").setOnPreferenceClickListener(this);
        findPreference("kl_themes_key").setOnPreferenceClickListener(this);
        findPreference("chat_colors").setOnPreferenceClickListener(this);
        findPreference("chats_colors").setOnPreferenceClickListener(this);
        findPreference("others_key").setOnPreferenceClickListener(this);
        findPreference("gb_lock").setOnPreferenceClickListener(this);
        findPreference("widget_key").setOnPreferenceClickListener(this);
        findPreference("popup_key").setOnPreferenceClickListener(this);
        findPreference("logs_key").setOnPreferenceClickListener(this);
        findPreference("media_sharing_key").setOnPreferenceClickListener(this);
        findPreference("clean_whatsapp_screen").setOnPreferenceClickListener(this);
        findPreference("gb_fonts").setOnPreferenceClickListener(this);
        findPreference("gb_auto_reply_key").setOnPreferenceClickListener(this);
        
		// The cast assumes "gb_language_key" is declared as a ListPreference in the XML; any other
		// type throws ClassCastException.
		ListPreference pref2 = ((ListPreference) findPreference("gb_language_key"));
		pref2.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object value) {
				// KLAbout and KLAbout2 read this flag on back press and end the process with
				// System.exit(0) when it is set.
				GB.isrestart = true;
				// The Arabic message is chosen when the default locale's language code contains
				// "ar"; every other locale gets the English one.
				if(Locale.getDefault().getLanguage().contains("ar"))
					GB.ShowToast("يرجى إعادة تشغيل البرنامج لتطبيق هذا الخيار");
				else
					GB.ShowToast("Please restart app to apply");
				
				// Returning true lets the preference store the newly picked value; false would
				// reject the change.
				return true;
			}
		});
    	
    	GB.tweet(this);
     }
     /**
      * Unregistering here pairs with the registration in onResume, so the empty
      * onSharedPreferenceChanged is only called while the screen is in the foreground.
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
	 * Each key is tested with its own if rather than else-if, so every branch is checked on every
	 * click; both "chat_colors" and "chats_colors" open the same content screen.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {	
		if (preference.getKey().equals("kl_schedule_key")){
		    GB.StartActivity(ListMessages.class, this)  ;	
		 }
		
		if (preference.getKey().equals("gb_auto_reply_key")){
			   GB.StartActivity(Auto_message.class, this)  ;	
			 }
		if (preference.getKey().equals("clean_whatsapp_screen")){
			   GB.StartActivity(GBCache.class, this)  ;	
			 }
		
		if (preference.getKey().equals("kl_themes_key")){
			  GB.StartActivity(KLThemes2.class, this)  ;	
			  }
		if (preference.getKey().equals("chats_colors")){
			GB.StartActivity(content.class, this)  ;	
		}
		if (preference.getKey().equals("others_key")){
			GB.StartActivity(MoreSettings.class, this)  ;	
		}
		if (preference.getKey().equals("gb_lock")){
			   GB.StartActivity(lockSettings.class, this)  ;	
			  }
		if (preference.getKey().equals("widget_key")){
			GB.StartActivity(WidgetSettings.class, this)  ;	
		}
		if (preference.getKey().equals("popup_key")){
			GB.StartActivity(PopupPreference.class, this)  ;	
		}
		if (preference.getKey().equals("themes_key")){
			GB.StartActivity(GBThemes.class, this)  ;	
		}
		if (preference.getKey().equals("media_sharing_key")){
			GB.StartActivity(GBMedia.class, this)  ;	
		}
		if (preference.getKey().equals("logs_key")){
			GB.StratReadLogs(this);	
		}
		if (preference.getKey().equals("gb_fonts")){
			GB.showFonts(this);		
		}
		if (preference.getKey().equals("Thanks")){
			GB.Thanks(this);		
		}
		if (preference.getKey().equals("download_themes")) {
			// With no connection, only a toast built from the "UpErr" string is shown and no
			// screen opens.
			if (!GB.isOnline(getApplicationContext())) {
				GB.ShowToast(GB.getString("UpErr",
						getApplicationContext()), getApplicationContext());
			} else {
				GB.StartActivity(CustomizedListView.class, this);
			}
		}
		if (preference.getKey().equals("gb_twitter_key")){
			GB.ActionView("https://twitter.com/example_user",this);
		}
	
		if (preference.getKey().equals("kl_donate_key")){
		     GB.StartActivity(KLDonate.class, this)  ;	
		   }
		if (preference.getKey().equals("kl_privacy_key")){
		     GB.StartActivity(KLPrivacy.class, this)  ;	
		   }
		
		if (preference.getKey().equals("twitter")) {
			GB.ActionView(GB.getTwitterUrl(), this);
		}
		if (preference.getKey().equals("facebook")) {
			GB.ActionView(GB.getFacebookUrl(), this);
		}
		
		if (preference.getKey().equals("chat_colors")){	
			GB.StartActivity(content.class, this)  ;	
	    }
		
		 if (preference.getKey().equals("share")) {
			 // The share body comes from the "GBShareBdy" string resource, looked up by name.
			 String txt = GB.getString(this, GB.getID("GBShareBdy", "string", this));
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
				sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
				startActivity(sendIntent);
	        }
		
	        if (preference.getKey().equals("report")) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
		        // The message/rfc822 type limits the chooser to apps that handle mail; the subject
		        // carries GB.Version1 and the body is empty.
		        emailIntent.setType("message/rfc822");
		        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"report@mail.example"});
		        emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
		        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		        startActivity(Intent.createChooser(emailIntent, "Report..."));
	       }
			
		// Returning false reports the click as unhandled, so Preference still launches any intent
		// the XML attached to the clicked item.
		return false;
	}  	
	
}
