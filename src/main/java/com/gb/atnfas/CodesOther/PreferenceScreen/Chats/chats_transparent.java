/*
 * Settings screen for transparent-mode status bar and navigation bar colours. It inflates
 * "chats_transparent" and shows a short "For LOLLIPOP" toast each time it is created. While
 * visible, it sets the static flag GB.isrestart to true when either colour picker or its enabling
 * check changes.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class chats_transparent extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
		    super.onCreate(savedInstanceState);
		    GB.SetShared(getPreferenceManager());
			addPreferencesFromResource(getResources().getIdentifier("chats_transparent", "xml", getPackageName()));
			GB.SetShared(getPreferenceManager());
			// Shown after inflation and repeated each time onCreate runs, including when the
			// activity is recreated.
			GB.ShowToast("For LOLLIPOP",getApplicationContext());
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
		// Only these four keys count; a change to any other preference leaves the flag alone.
		if (key.equals("chats_transparent_mode_sb_color_picker")
			|| key.equals("chats_transparent_mode_nav_color_picker")		
			|| key.equals("chats_transparent_mode_sb_color_check")
			|| key.equals("chats_transparent_mode_nav_color_check")

                    
                        ) {
                    
                        GB.isrestart = true;
                    }
	}
}
