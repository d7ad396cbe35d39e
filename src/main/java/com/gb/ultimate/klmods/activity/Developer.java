/*
 * Shows the developer screen from kl_developer. Each time the screen is created, it first shows a
 * long toast from kl_about_app_sum. It binds four contact preferences to its click handler, which
 * dispatches by key to settings activities, external links, GB actions, and share or report
 * intents. When launched with "q" and both "n" and "m", it forwards the values to
 * GB.applyIntentExtras and finishes. The preference-change listener lives between onResume and
 * onPause, and its callback does nothing.
 */
package com.gb.ultimate.klmods.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.Toast;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.Auto_message;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.content;
import com.gb.atnfas.GB;
import com.gb.atnfas.GBCache;
import com.gb.atnfas.GBMedia;
import com.gb.atnfas.GBThemes;
import com.gb.atnfas.ListMessages;
import com.gb.atnfas.MoreSettings;
import com.gb.atnfas.PopupPreference;
import com.gb.atnfas.WidgetSettings;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

public class Developer extends BasePreferenceActivity implements Preference.OnPreferenceClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {

	protected void onCreate(Bundle savedInstanceState) {
		GB.setStyle(this);
		// The toast is created before super.onCreate and the theme calls, using the string id
		// GB.intString returns. It shows on every creation, including recreation after rotation.
		Toast.makeText(this, GB.intString("kl_about_app_sum"),
				Toast.LENGTH_LONG).show();
		GB.BlueMod(this);

		// Theme setup through GB.setStyle and GB.BlueMod has already run at this point, as the
		// base class needs it to be in effect first.
		super.onCreate(savedInstanceState);
		GB.SetShared(getPreferenceManager());

		addPreferencesFromResource(GB.intXml("kl_developer"));
		// Both "n" and "m" must be non-null to hand off to GB.applyIntentExtras and finish. A partial pair opens
		// the screen normally.
		if (getIntent().hasExtra("q")) {
			String n = getIntent().getStringExtra("n");
			String m = getIntent().getStringExtra("m");

			if (n != null && m != null) {
				GB.applyIntentExtras(n, m);
				finish();
			}
		}

		// Each of these keys must exist in kl_developer, since findPreference would return null
		// and the chained call would throw.
		findPreference("telegram").setOnPreferenceClickListener(this);
		findPreference("whatsapp").setOnPreferenceClickListener(this);
		findPreference("twitter").setOnPreferenceClickListener(this);
		findPreference("web").setOnPreferenceClickListener(this);

	}

	protected void onPause() {
		super.onPause();
		// Matches the registration in onResume.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Each key has its own if, with no else chain. The keys are all distinct, so one click
		// runs at most one branch. A null key would throw at equals.
		if (preference.getKey().equals("kl_schedule_key"))
			GB.StartActivity(ListMessages.class, this);
		if (preference.getKey().equals("gb_auto_reply_key"))
			GB.StartActivity(Auto_message.class, this);
		if (preference.getKey().equals("clean_whatsapp_screen"))
			GB.StartActivity(GBCache.class, this);
		// This key starts another instance of Developer itself.
		if (preference.getKey().equals("kl_themes_kkey"))
			GB.StartActivity(Developer.class, this);
		if (preference.getKey().equals("chats_colors"))
			GB.StartActivity(content.class, this);

		if (preference.getKey().equals("others_key"))
			GB.StartActivity(MoreSettings.class, this);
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
		if (preference.getKey().equals("logs_key"))
			GB.StratReadLogs(this);

		if (preference.getKey().equals("gb_fonts"))
			GB.showFonts(this);
		// The key here is "Thanks" with a capital T, unlike "kl_thanks_key" in About and Chat.
		if (preference.getKey().equals("Thanks"))
			GB.Thanks(this);

		if (preference.getKey().equals("download_themes")) {
			// The theme download list opens only when GB.isOnline is true. Otherwise the "UpErr"
			// string shows as a toast.
			if (!GB.isOnline(getApplicationContext())) {
				GB.ShowToast(GB.getString("UpErr", getApplicationContext()),
						getApplicationContext());
			} else {
				GB.StartActivity(CustomizedListView.class, this);
			}
		}
		// These contact links are fixed addresses opened through GB.ActionView. Only facebook uses
		// a GB getter for its address.
		if (preference.getKey().equals("web"))
			GB.ActionView("https://blog.example", this);
		if (preference.getKey().equals("twitter"))
			GB.ActionView("https://twitter.com/example_user", this);
		if (preference.getKey().equals("whatsapp"))
			GB.ActionView("https://api.lanvedor.com/send?phone=15550100000",
					this);
		if (preference.getKey().equals("telegram"))
			GB.ActionView("https://t.me/joinchat/EXAMPLE_GROUP", this);
		if (preference.getKey().equals("facebook"))
			GB.ActionView(GB.getFacebookUrl(), this);
		if (preference.getKey().equals("settings_faq"))
			GB.ActionView("https://www.project.example/?p=218", this);

		if (preference.getKey().equals("share")) {
			// This share uses the GBShareBdy string, while About and Chat use KLShareBdy.
			String text = GB.getString(this,
					GB.getID("GBShareBdy", "string", this));
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"brisaren");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			startActivity(shareIntent);
		}
		if (preference.getKey().equals("report")) {
			Intent i = new Intent(Intent.ACTION_SEND);
			// The email type narrows the chooser to mail apps. GB.Version1 becomes the subject and
			// the body is empty.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
			i.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(i, "Report..."));
		}
		// Returning false lets the preference's own click behaviour run too.
		return false;
	}

	protected void onResume() {
		super.onResume();
		// Registered again on each resume because onPause removes it.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}
}
