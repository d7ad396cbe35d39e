/*
 * Dialog item listener on the home screen that opens one of three settings screens by list index.
 * Each screen gets a "type" extra of "p", "n" or "a" and a "toast" extra.
 */
package com.gb.atnfas;

import android.content.DialogInterface;
import android.content.Intent;

import com.gb.plus.activity.KLPreference;
import com.brisaren.HomeActivity;
import com.brisaren.Settings;

final class menu_settings implements DialogInterface.OnClickListener
{
	final HomeActivity home;
     menu_settings(HomeActivity home)
     {
    	 this.home=home;
     }
    @Override
    public void onClick(DialogInterface dialog, int item)
    {
        // Index 0 opens GBPreference2, 1 opens KLPreference and 2 opens Settings, all started from
        // the home activity; any other index opens nothing.
        switch (item)
        {
        	case 0:
        		Intent efwinPlus = new Intent(this.home, GBPreference2.class);
        		efwinPlus.putExtra("type", "p");
        		efwinPlus.putExtra("toast", "");
        		this.home.startActivity(efwinPlus);
        	break;
        	case 1:
        		Intent efwinNY = new Intent(this.home, KLPreference.class);
        		efwinNY.putExtra("type", "n");
        		efwinNY.putExtra("toast", "");
        		this.home.startActivity(efwinNY);
        	break;
      		case 2:
        		Intent efwinWA = new Intent(this.home, Settings.class);
        		efwinWA.putExtra("type", "a");
        		efwinWA.putExtra("toast", "");
        		this.home.startActivity(efwinWA); 
        	break;
        }
      
    
    }
}
