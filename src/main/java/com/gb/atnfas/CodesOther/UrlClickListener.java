/*
 * Dialog click listener that opens the stored url through GB.ActionView, then matches substrings
 * of that url to call one GB setter for the kind of link.
 */
package com.gb.atnfas.CodesOther;

import android.app.Activity;
import android.content.DialogInterface;

import com.gb.atnfas.GB;

public class UrlClickListener implements DialogInterface.OnClickListener {

	String url;
	Activity activity;
	public UrlClickListener(Activity activity, String url) {
		this.activity=activity;
		this.url=url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GB.ActionView(url, activity);
		// Checks run in order and only the first match calls a setter. The last two patterns lead
		// to the same setter, and a url that matches none calls nothing.
		if (url.contains("https://www.updates.example/?p=1684")) {
    		GB.setGBInsta(activity);    		
    	} else if (url.contains("mods_handle")) {
    		GB.setGBModsTweet(activity);
    	} else if (url.contains("facebook")) {
    		GB.setGBModsFacebook(activity);
    	} else if (url.contains("100000000000001")) {
    		GB.setGBModsFacebook(activity);
		}  
		
	}

	
	
	
}
