/*
 * Dialog item listener on the home screen that chooses between two web activities by list index.
 */
package com.gb.atnfas;

import android.content.DialogInterface;
import android.content.Intent;

import com.gb.plus.web.NYY.youssefweb;
import com.brisaren.HomeActivity;
import com.brisaren.WebSessionsActivity;

final class menu_web implements DialogInterface.OnClickListener
{
	final HomeActivity home;
     menu_web(HomeActivity home)
     {
    	 this.home=home;
     }
    @Override
    public void onClick(DialogInterface dialog, int item)
    {
        // Index 0 opens WebSessionsActivity with type "p". Every other index falls to default and
        // opens the second web activity with type "n", so an unexpected index still starts a
        // screen.
        switch (item)
        {
        	case 0:
        		Intent Plusweb = new Intent(this.home, WebSessionsActivity.class);
        		Plusweb.putExtra("type", "p");
        		Plusweb.putExtra("toast", "");
        		this.home.startActivity(Plusweb);
        	break;
        	default:
        		Intent NYYweb = new Intent(this.home, youssefweb.class);
        		NYYweb.putExtra("type", "n");
        		NYYweb.putExtra("toast", "");
        		this.home.startActivity(NYYweb);
        	break;
        }
      
    
    }
}
