/*
 * Settings screen for starred messages. It applies the theme, inflates "starred_messages" from the
 * xml resources and, between onResume and onPause, listens for preference writes. When the changed
 * key is one of the listed contacts_ keys, such as contacts_row_divider_picker, it sets the static
 * flag GB.isrestart to true; any other key leaves the flag unchanged.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class starred_messages extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		// Applied before super.onCreate so it governs the window built there.
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
		    super.onCreate(savedInstanceState);
		    GB.SetShared(getPreferenceManager());
			// The name passed must match the XML file exactly, because the lookup happens at
			// runtime.
			addPreferencesFromResource(getResources().getIdentifier("starred_messages", "xml", getPackageName()));
		}		    
                   
	@Override
	protected void onPause() {
	   super.onPause();
	   getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   // This screen receives change callbacks only while it is resumed.
	   getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, java.lang.String key) {
		// Each string is matched exactly; a change to contacts_invit_color_picker, for instance,
		// sets the flag.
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
