/*
 * Settings screen for chat-list appearance. It applies the theme, inflates the "chats" preference
 * XML and, between onResume and onPause, reacts to preference writes. A change to any listed key
 * sets the static flag GB.isrestart to true; the keys cover names, dates, message text, status,
 * icons, dividers, typing and recording colours, and backgrounds. Other keys are ignored, and the
 * flag is only ever set here, never cleared.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.brisaren.BasePreferenceActivity;

public class chats extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		// The dark style is picked only when the boolean "dark_prefs_theme_check_2" is on. It must
		// be set before super.onCreate so the window created there uses it.
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {			
			setTheme(GB.darkStyle());
		}
		    super.onCreate(savedInstanceState);
		    GB.SetShared(getPreferenceManager());
			// Resolved by the name "chats" in the xml resources at runtime, so the string must
			// match the file name exactly.
			addPreferencesFromResource(getResources().getIdentifier("chats", "xml", getPackageName()));
			GB.SetShared(getPreferenceManager());
		}		    
                   
	@Override
	protected void onPause() {
	   super.onPause();
	   // Unregistering here pairs with registering in onResume, so the listener is attached only
	   // while the screen is in the foreground. Writes made while it is paused never reach it.
	   getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, java.lang.String key) {
		// Each comparison is exact and case-sensitive. For example, saving a new value for
		// chats_mute_icon_color_picker matches and sets the flag. A key that differs only in
		// letter case, such as chats_location_icon_color_picker, does not match
		// chats_Location_icon_color_picker and changes nothing.
		if (key.equals("chats_bc_names_color_picker")
                        || key.equals("statuses_bar_text_picker")
						||key.equals("statuses_bar_bg_picker")
						||key.equals("typing_color_chats_check")
						||key.equals("typing_color_chats_picker")
						||key.equals("is_recording_color_picker")
						||key.equals("is_recording_color_check")
						||key.equals("elapsedtime_check")
						||key.equals("chats_contact_icon_color_picker")
						||key.equals("chats_msg2_color_picker")
						||key.equals("chats_contacts_group_names_color_picker")
						||key.equals("missed_call_icon_bg_chats_picker")
						||key.equals("chats_background_gd_bg_color_picker")
						||key.equals("chats_background_gd_bg_mode")
						||key.equals("chats_hide_archived_chats_footer_check")
						||key.equals("conversations_bg_size_check")
						||key.equals("conversations_bg_size_picker")
						||key.equals("chats_status_text_color_picker")
						||key.equals("status_chats_check")
						||key.equals("status_color2_picker")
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
