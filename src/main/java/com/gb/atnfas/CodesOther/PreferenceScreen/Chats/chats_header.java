/*
 * Settings screen for the chat-list header. It applies the theme, inflates "chats_header" from the
 * xml resources and, while visible, watches preference writes. A write to one of the listed header
 * keys sets the static flag GB.isrestart to true; these cover the slider, tab indicator, page
 * titles, badges, header background and icons, and typing and recording colours.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class chats_header extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		// Runs before super.onCreate so the chosen theme is in place when the window is built.
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
		    super.onCreate(savedInstanceState);
		    GB.SetShared(getPreferenceManager());
			addPreferencesFromResource(getResources().getIdentifier("chats_header", "xml", getPackageName()));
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
	   // Registered on resume and removed on pause, so only writes made while this screen is
	   // showing reach the listener.
	   getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, java.lang.String key) {
		// For example, changing title_badgebg_picker sets the flag, while any unlisted key returns
		// without effect.
		if (key.equals("sliderbg_check")
                        || key.equals("chats_header_background_picker")
						|| key.equals("chats_header_background_check")
						|| key.equals("chats_header_background_gd_bg_color_picker")
						|| key.equals("chats_header_background_gd_bg_mode")
						|| key.equals("sliderbg_picker")
						|| key.equals("typing_color_chats_picker")
						|| key.equals("is_recording_color_picker")
						|| key.equals("tabindicator_color_picker")
						|| key.equals("chats_header_background_picker")
						|| key.equals("chats_header_icons_color_picker")						
						|| key.equals("pagetitle_picker")
						|| key.equals("pagetitle_sel_picker")
						|| key.equals("msg_badge_picker")
						|| key.equals("title_badgebg_picker")
						) {
                        GB.isrestart = true;
                    }
	}
}
