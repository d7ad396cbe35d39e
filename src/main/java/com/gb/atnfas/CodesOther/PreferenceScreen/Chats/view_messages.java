/*
 * Settings screen for the message-viewer colours that also hands control back to the ViewMessages
 * activity. onCreate stores the "s" extra as sourceKey and reads the "back" extra into
 * backRequested. While the screen is resumed, a write to any listed view_messages_ key sets
 * preferenceChanged. On back, the screen starts ViewMessages again with sourceKey under the extra
 * "i" and then finishes itself.
 */
package com.gb.atnfas.CodesOther.PreferenceScreen.Chats;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.gb.atnfas.GB;
import com.gb.atnfas.ViewMessages;
import com.brisaren.BasePreferenceActivity;

public class view_messages extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Set in onCreate from the "back" extra: true only when that extra equals "y".
	 */
	boolean backRequested = false;
	/**
	 * Becomes true after the first matching preference write and is never reset in this activity.
	 */
	boolean preferenceChanged = false;
	/**
	 * The initial "error" is overwritten in onCreate by the "s" extra.
	 */
	String sourceKey = "error";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already begins finishing this activity. The new Intent then
		// relaunches ViewMessages with sourceKey, and finish() closes this screen either way.
		Intent intent = new Intent(this, ViewMessages.class);
		intent.putExtra("i",sourceKey);
		startActivity(intent);
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		GB.setStyle(this);
		if (GB.getBool(this, "dark_prefs_theme_check_2")) {
			setTheme(GB.darkStyle());
		}
		super.onCreate(savedInstanceState);
		GB.SetShared(getPreferenceManager());
		addPreferencesFromResource(getResources().getIdentifier("view_messages", "xml", getPackageName()));
		GB.SetShared(getPreferenceManager());

		sourceKey = getIntent().getStringExtra("s");
		// The launching Intent has to include "back", because equals is called on it directly; any
		// value other than "y" gives false.
		if ((getIntent().getStringExtra("back")).equals("y")) {
			backRequested = true;
		}else{backRequested = false;}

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
		// The matching keys come in picker and check pairs, for example view_messages_bg_picker
		// and view_messages_bg_check. A change to either one marks the screen as changed.
		if (key.equals("view_messages_bg_header_picker")
						|| key.equals("view_messages_bg_header_check")
						||key.equals("view_messages_icon_color_picker")
						||key.equals("view_messages_icon_color_check")
						||key.equals("view_messages_messages_count_picker")
						||key.equals("view_messages_messages_count_check")
						||key.equals("view_messages_bg_picker")
						||key.equals("view_messages_bg_check")
						||key.equals("view_messages_msg_color_picker")
						||key.equals("view_messages_msg_color_check")
						||key.equals("view_messages_bg_bubble_picker")
						||key.equals("view_messages_bg_bubble_check")
						||key.equals("view_messages_date_color_picker")
						||key.equals("view_messages_date_color_check")
						||key.equals("view_messages_divider_picker")
						||key.equals("view_messages_divider_check")
						) {
			preferenceChanged = true;
		}
	}
}
