/*
 * Settings screen for call-list appearance. It applies the theme, inflates the "calls" preference
 * XML and, while it is in the foreground, listens to its SharedPreferences. When a changed key is
 * one of the listed call-list colour, size, divider or background keys, it sets the static flag
 * GB.isrestart to true. Nothing here clears the flag, so it stays true for any later reader.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class calls extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		// setTheme only affects views built afterwards, so it has to run before super.onCreate.
		// When the dark switch is on, this later call overrides any theme applied just before it.
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
		    super.onCreate(savedInstanceState);
		    GB.SetShared(getPreferenceManager());
			// The XML is looked up by name at runtime rather than through a compiled resource
			// constant, so renaming the file is not caught at build time.
			addPreferencesFromResource(getResources().getIdentifier("calls", "xml", getPackageName()));
			GB.SetShared(getPreferenceManager());
		}		    
                   
	@Override
	protected void onPause() {
	   super.onPause();
	   getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, java.lang.String key) {
			// The listener receives every key written to these preferences, so this exact,
			// case-sensitive list is the only filter. For example, a change to
			// size_date_call_picker sets the flag, while an unlisted key leaves it as it was.
			if (key.equals("calls_background_gd_bg_color_picker")
				|| key.equals("calls_background_gd_bg_color_picker")
				|| key.equals("calls_bg_size_check")
				|| key.equals("calls_bg_size_picker")
				|| key.equals("call_out_color_picker")
				|| key.equals("call_inc_color_picker")
				|| key.equals("call_inmm_color_picker")
				|| key.equals("call_count_color_picker")
				|| key.equals("color_bg_call_picker")
				|| key.equals("color_div_call_picker")
				|| key.equals("hide_div_call_check")
				|| key.equals("color_name_call_picker")
				|| key.equals("size_name_call_picker")
				|| key.equals("color_date_call_picker")
				|| key.equals("size_date_call_picker")
				|| key.equals("color_icon_call_picker")) {
                        GB.isrestart = true;
                    }
	}
}
