/*
 * Settings screen for the contact list. It applies the theme, inflates "contact" from the xml
 * resources and, between onResume and onPause, listens for preference writes. A change to any
 * listed contact key sets the static flag GB.isrestart to true; these cover status text,
 * background, name and phone-type sizes, status colour and size, the row divider and the invite
 * colour.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class contact extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		// Chosen before super.onCreate so the theme is in force when the window is created.
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
		    super.onCreate(savedInstanceState);
		    GB.SetShared(getPreferenceManager());
			// The string must equal the XML file name, since the lookup happens by name at
			// runtime.
			addPreferencesFromResource(getResources().getIdentifier("contact", "xml", getPackageName()));
		}		    
                   
	@Override
	protected void onPause() {
	   super.onPause();
	   getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   // The listener is live only while the screen is in the foreground.
	   getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, java.lang.String key) {
		// For example, toggling contacts_hide_divider_check sets the flag; every other key is
		// ignored.
		if (key.equals("contacts_status_online_text_color_picker")
						|| key.equals("contacts_status_text_color_picker")
						|| key.equals("contacts_status_chats_check")
						|| key.equals("contacts_background_gd_bg_color_picker")
                        || key.equals("contacts_background_gd_bg_mode")
						|| key.equals("contacts_bg_size_check")
                        || key.equals("contacts_bg_size_picker")
						|| key.equals("contacts_names_size_picker")
						|| key.equals("contacts_type_color_picker")
						|| key.equals("contacts_phone_type_size_picker")
						|| key.equals("contacts_status_color_picker")
						|| key.equals("contacts_status_size_picker")
                        || key.equals("contacts_row_divider_picker")
                        || key.equals("contacts_hide_divider_check")
                        || key.equals("contacts_invit_color_picker")) {
                        GB.isrestart = true;
                    }
	}
}
