/*
 * Shows the chat settings screen from the kl_chat XML and routes preference clicks by key. A click
 * either starts another settings activity, opens a link through GB.ActionView, reads logs through
 * GB, or sends share and report intents. Like the other screens here, it can take the "q", "n" and
 * "m" extras, pass them to GB and close straight away. The preference-change listener is attached
 * in onResume and detached in onPause, and its callback is empty.
 */
package com.gb.ultimate.klmods.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.GB;
import com.gb.atnfas.GBMedia;
import com.gb.atnfas.GBThemes;
import com.gb.atnfas.KLCalls;
import com.gb.atnfas.KLMore;
import com.gb.atnfas.KLStatus;
import com.gb.atnfas.PopupPreference;
import com.gb.atnfas.WidgetSettings;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

public class Chat extends BasePreferenceActivity implements Preference.OnPreferenceClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {

	protected void onCreate(Bundle savedInstanceState) {
		// Theme calls come before super.onCreate so they take effect before the base class sets up
		// the window.
		GB.setStyle(this);
		GB.BlueMod(this);

		super.onCreate(savedInstanceState);
		GB.SetShared(getPreferenceManager());
		// The preference manager is handed to GB first, then the XML is inflated by the id
		// GB.intXml resolves.
		addPreferencesFromResource(GB.intXml("kl_chat"));

		// Only when both "n" and "m" are present does the screen pass them to GB.applyIntentExtras and finish.
		// Otherwise it stays open.
		if (getIntent().hasExtra("q")) {
			String n = getIntent().getStringExtra("n");
			String m = getIntent().getStringExtra("m");

			if (n != null && m != null) {
				GB.applyIntentExtras(n, m);
				finish();
			}
		}

	}

	protected void onPause() {
		super.onPause();
		// Mirrors the registration in onResume.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Keys are compared one after another without else. Because no two keys are equal, a click
		// triggers at most one branch. Every clicked preference needs a non-null key, or
		// getKey().equals throws.
		if (preference.getKey().equals("kl_menu_key"))
			GB.StartActivity(Menu.class, this);
		if (preference.getKey().equals("kl_main_key"))
			GB.StartActivity(Main.class, this);
		// This key starts a fresh instance of this same Chat class.
		if (preference.getKey().equals("kl_chat_key"))
			GB.StartActivity(Chat.class, this);
		if (preference.getKey().equals("kl_status_key"))
			GB.StartActivity(KLStatus.class, this);
		if (preference.getKey().equals("kl_calls_key"))
			GB.StartActivity(KLCalls.class, this);
		if (preference.getKey().equals("kl_more_settings_key"))
			GB.StartActivity(KLMore.class, this);
		if (preference.getKey().equals("gb_lock"))
			GB.StartActivity(lockSettings.class, this);
		if (preference.getKey().equals("widget_key"))
			GB.StartActivity(WidgetSettings.class, this);
		if (preference.getKey().equals("popup_key"))
			GB.StartActivity(PopupPreference.class, this);
		if (preference.getKey().equals("themes_key"))
			GB.StartActivity(GBThemes.class, this);
		if (preference.getKey().equals("media_sharing_key"))
			GB.StartActivity(GBMedia.class, this);
		// Log reading goes through GB.StratReadLogs instead of starting an activity class.
		if (preference.getKey().equals("logs_key"))
			GB.StratReadLogs(this);

		if (preference.getKey().equals("gb_fonts"))
			GB.showFonts(this);
		if (preference.getKey().equals("kl_thanks_key"))
			GB.Thanks(this);

		if (preference.getKey().equals("download_themes")) {
			// Without a connection, the user sees the "UpErr" toast and no activity starts.
			if (!GB.isOnline(getApplicationContext())) {
				GB.ShowToast(GB.getString("UpErr", getApplicationContext()),
						getApplicationContext());
			} else {
				GB.StartActivity(CustomizedListView.class, this);
			}
		}

		if (preference.getKey().equals("google_plus"))
			GB.ActionView(
					"https://plus.google.com/communities/000000000000000000000",
					this);
		if (preference.getKey().equals("gbinsta_project"))
			GB.ActionView("https://www.project.example/?p=1684", this);

		if (preference.getKey().equals("about"))
			GB.ActionView("https://project.example", this);
		if (preference.getKey().equals("twitter"))
			GB.ActionView(GB.getTwitterUrl(), this);
		if (preference.getKey().equals("facebook"))
			GB.ActionView(GB.getFacebookUrl(), this);
		if (preference.getKey().equals("settings_faq"))
			GB.ActionView("https://www.project.example/?p=218", this);

		if (preference.getKey().equals("kl_share_key")) {
			// The share body comes from the KLShareBdy string, found by name, and the subject is
			// fixed.
			String text = GB.getString(this,
					GB.getID("KLShareBdy", "string", this));
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"brisaren");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			startActivity(shareIntent);
		}
		// This screen matches the plain "report" key, whereas About matches "kl_report_key". The
		// intent is the same email form with GB.Version1 as subject, but it goes to a different
		// recipient.
		if (preference.getKey().equals("report")) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
			i.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(i, "Report..."));
		}

		// Returning false leaves the click unconsumed, so the preference's default handling also
		// runs.
		return false;
	}

	protected void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}
}
