/*
 * Dialog click listener that, whichever button is pressed, passes the HomeActivity given at
 * construction to GB.AfterPrivacy.
 */
package com.gb.atnfas.CodesOther;

import android.content.DialogInterface;

import com.gb.atnfas.GB;
import com.brisaren.HomeActivity;

public class AfterPrivacyListener implements DialogInterface.OnClickListener {

	HomeActivity activity;
	
	public AfterPrivacyListener(HomeActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GB.AfterPrivacy(activity);		
	}	


}
