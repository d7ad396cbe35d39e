/*
 * Hub screen that links to the other chat settings screens. onCreate inflates "content" and
 * attaches this activity as the click listener of seven preferences found by key.
 * onPreferenceClick compares the clicked key against each known key and starts the matching screen
 * with an explicit Intent. Unlike its sibling screens, it registers no SharedPreferences listener,
 * so its onResume and onPause overrides only call through to the superclass.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class content extends BasePreferenceActivity implements Preference.OnPreferenceClickListener {

	   @Override
       protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
        super.onCreate(savedInstanceState);             
		GB.SetShared(getPreferenceManager());
		addPreferencesFromResource(getResources().getIdentifier("content", "xml", getPackageName()));		
		GB.SetShared(getPreferenceManager());		
		// Each of these keys must exist in the inflated XML, because the result of findPreference
		// is used directly.
		findPreference("chats_header").setOnPreferenceClickListener(this);
		findPreference("chats").setOnPreferenceClickListener(this);
		findPreference("calls").setOnPreferenceClickListener(this);
		findPreference("contact").setOnPreferenceClickListener(this);
		findPreference("chats_transparent").setOnPreferenceClickListener(this);
		findPreference("floatingbtn_mods").setOnPreferenceClickListener(this);
		findPreference("starred_message").setOnPreferenceClickListener(this);
	}
	@Override
   protected void onResume() 
   { 
      super.onResume(); 
   } 
   
	@Override
	protected void onPause()
	{
	super.onPause();
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The checks are separate ifs, but the keys are distinct, so at most one screen starts per
		// click. For example, a click on "floatingbtn_mods" starts fab.
		if (preference.getKey().equals("chats_header")) {
			startActivity(new Intent(this, chats_header.class));
		}
		if (preference.getKey().equals("chats")) {
			startActivity(new Intent(this, chats.class));
		}
		if (preference.getKey().equals("calls")) {
			startActivity(new Intent(this, calls.class));
		}
		if (preference.getKey().equals("contact")) {
			startActivity(new Intent(this, contact.class));
		}
		if (preference.getKey().equals("chats_online")) {
			startActivity(new Intent(this, chats_online.class));
		}
		if (preference.getKey().equals("chats_transparent")) {
			startActivity(new Intent(this, chats_transparent.class));
		}
		if (preference.getKey().equals("floatingbtn_mods")) {
			startActivity(new Intent(this, fab.class));
		}
		if (preference.getKey().equals("starred_message")) {
			startActivity(new Intent(this, starred_messages.class));
		}
		// Returning false reports the click as not handled, so the preference's own default click
		// behaviour still runs after the screen is started.
		return false;
    }
}
