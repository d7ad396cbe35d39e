/*
 * Recolors a toolbar's title and the ImageView icons in its action menu with the color stored
 * under the strColor key, but only while the flag stored under strCheck is true. Both keys are
 * read on each run, so each run follows the current settings.
 */
package com.gb.atnfas.CodesOther;

import android.graphics.PorterDuff;
import android.support.v7.widget.ActionMenuView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.brisaren.HomeActivity;

public class ColorTintRunnable implements Runnable {
    
	String strColor;
	String strCheck;
	ViewGroup toolbar;
	private final HomeActivity homeActivity;
	public ColorTintRunnable(HomeActivity homeActivity, ViewGroup toolbar, String strColor, String strCheck){
		super();
		this.homeActivity = homeActivity;
		this.toolbar = toolbar;
		this.strColor = strColor;
		this.strCheck = strCheck;
		
	}
	
    @Override
    public void run() {
		try
        {
			ActionMenuView barLayout;
		
			// The action menu is expected at child 1, or at child 2 when something else sits at
			// index 1; a wrong cast throws and is caught below, leaving the toolbar as it was.
			if (toolbar.getChildAt(1) instanceof ActionMenuView)	{      
				barLayout = (ActionMenuView) toolbar.getChildAt(1);				
			} else {            
				barLayout = (ActionMenuView) toolbar.getChildAt(2);       
			}
			
			
			if ((toolbar.getChildAt(0) instanceof TextView)  && (GB.getBool(homeActivity,strCheck)))
            {					
				TextView title =(TextView) toolbar.getChildAt(0);
				title.setTextColor(GB.getIntfromKey(homeActivity, strColor));
            }				
            for (int i = 0; i < barLayout.getChildCount(); i++)
            {
            	if (barLayout.getChildAt(i) instanceof ImageView)
                {
                	ImageView imageView = (ImageView)barLayout.getChildAt(i);
                	// SRC_IN keeps each icon's shape and fills it with the single color.
                	if (GB.getBool(homeActivity,strCheck))
                	imageView.setColorFilter(GB.getIntfromKey(homeActivity, strColor), PorterDuff.Mode.SRC_IN);             	
                }
            }
        }catch (Exception ex)
        {
        }
    }
}
