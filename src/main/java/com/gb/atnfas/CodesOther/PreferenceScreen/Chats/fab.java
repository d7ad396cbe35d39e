/*
 * Settings screen for the floating action button. It applies the theme, inflates the "fab"
 * preference XML and, while visible, listens for writes to its SharedPreferences. A write to any
 * listed key sets the static flag GB.isrestart to true; the keys cover the button's type, size,
 * gravity, hiding, and pencil and background colours, as well as many chat-list keys. Other keys
 * are ignored, and nothing here resets the flag.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class fab extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		// Must come before super.onCreate, because a theme set later does not restyle the window
		// already created there.
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
		    super.onCreate(savedInstanceState);
		    GB.SetShared(getPreferenceManager());
			// Found by resource name at runtime, so the file must be named fab in the xml
			// resources.
			addPreferencesFromResource(getResources().getIdentifier("fab", "xml", getPackageName()));
			GB.SetShared(getPreferenceManager());
		}		    
                   
	@Override
	protected void onPause() {
	   super.onPause();
	   // Paired with registration in onResume; after onPause no more change callbacks arrive until
	   // the screen is resumed.
	   getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, java.lang.String key) {
		// The chain of equals calls is tested in order until one matches. For example, changing
		// fab_style_gravity matches at the third test and sets the flag. An unknown key is
		// compared against every entry and then leaves the flag untouched.
		if (key.equals("gb_fab_type")
                        || key.equals("fab_style_size")
						||key.equals("fab_style_gravity")
						||key.equals("chats_hide_fab1_check")
						||key.equals("chats_hide_fab2_check")
						||key.equals("chats_hide_fab3_check")	
						||key.equals("hide_floatingbtn_check")	
						||key.equals("floatingbtn_pencil_color_picker")		
						||key.equals("floatingbtn_pencil_color_check")		
						||key.equals("floatingbtn_bg_color_check")
						||key.equals("floatingbtn_bg_color_picker")	
						||key.equals("status_read_color2_picker")						
						|| key.equals("chats_bg_odd_color_picker")
						|| key.equals("chats_contacts_names_color_picker")
						|| key.equals("conversations_contacts_names_size_picker")
						|| key.equals("chats_date_color_picker")
						|| key.equals("conversations_date_size_picker")
						|| key.equals("chats_msg_color_picker")
						|| key.equals("chats_unread_msg_bg_color_picker")
						|| key.equals("conversations_msg_size_picker")
						|| key.equals("chats_date_pending_color_picker")
						|| key.equals("chats_from_color_picker")
						|| key.equals("chats_row_divider_picker")
						|| key.equals("chats_hide_divider_check")
						|| key.equals("chats_mute_icon_color_picker")
						|| key.equals("chats_cam_icon_color_picker")
						|| key.equals("chats_video_icon_color_picker")
						|| key.equals("chats_audio_icon_color_picker")
						|| key.equals("chats_mic_icon_color_picker")
						|| key.equals("chats_mic_play_icon_color_picker")
						|| key.equals("chats_Location_icon_color_picker")
						|| key.equals("status_chats")
						|| key.equals("chats_status_online_text_color_picker")
						|| key.equals("chats_status_online_text_size_picker")
                        ) {
                    
                        GB.isrestart = true;
                    }
	}
}
