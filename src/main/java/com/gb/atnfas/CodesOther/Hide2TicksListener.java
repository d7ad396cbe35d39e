/*
 * Dialog click listener for a two-item choice: item 0 calls GB.setHide2Ticks and item 1 calls
 * GB.setHide2TicksGroup with the home activity, and any other index does nothing.
 */
package com.gb.atnfas.CodesOther;

import android.content.DialogInterface;

import com.gb.atnfas.GB;
import com.brisaren.HomeActivity;

public class Hide2TicksListener implements DialogInterface.OnClickListener {
    HomeActivity home;

	public Hide2TicksListener(HomeActivity home) {
		this.home=home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 switch (which) {		                    		 
		 case 0:			
					GB.setHide2Ticks(home);
			 break;
		 case 1:			
				GB.setHide2TicksGroup(home);
		 break;
		 default:		
		 break;
		 }
	}
}
