/*
 * Dialog-style screen with no title, built from the "heads_up_dialog" layout. setViews swaps in
 * three alternate texts when the intent carries "disable" and hides the copy view. One button just
 * closes the screen; the other opens this app's notification settings and then closes it.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class HeadsUP extends Activity {
	private static final int REQUEST_CODE = 124;
	private static final int REQUEST_CODE2 = 123;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(GB.getID("heads_up_dialog", "layout", this));
		setViews();
		findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
		      public void onClick(View view) {
		        HeadsUP.this.finish();
		      }
		    });
		findViewById(android.R.id.button3).setOnClickListener(new View.OnClickListener() {
		      public void onClick(View view) {
		    	  Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
		    	  // EXTRA_APP_PACKAGE names this package, so the system settings page opens on
		    	  // this app's notifications.
		    	  intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
		    	  startActivity(intent);
		    	  HeadsUP.this.finish();
		      }
		    });
	}

	/**
	 * Only the presence of "disable" is checked, not its value; without it, the layout's own texts
	 * stay.
	 */
	public void setViews() {
		if (getIntent().hasExtra("disable")) {
			((TextView) findViewById(android.R.id.text1)).setText(getString(GB.getstring("enable_headsup_notify_text", this)));
			((TextView) findViewById(android.R.id.text2)).setText(getString(GB.getstring("enable_headsup_notify_text2", this)));
			((TextView) findViewById(android.R.id.paste)).setText(getString(GB.getstring("enable_headsup_notify_text3", this)));
		}
		// The copy view is always hidden.
		findViewById(android.R.id.copy).setVisibility(View.GONE);
	}
}
