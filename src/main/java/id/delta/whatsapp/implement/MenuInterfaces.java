/*
 * On click, tints the stored view with Colors.warnaHitam50 and then opens the drawer through
 * setOpen(true).
 */
package id.delta.whatsapp.implement;

import android.view.View;

import id.delta.whatsapp.home.NavigationDrawer;
import id.delta.whatsapp.utils.Colors;

public class MenuInterfaces implements View.OnClickListener
{

	/**
	 * The tinted view is the one passed to the constructor, not necessarily the view that was
	 * clicked.
	 */
	View view;
	NavigationDrawer mNavigationDrawer;
	
	
	public MenuInterfaces(View view, NavigationDrawer drawer)
	{
		this.mNavigationDrawer = drawer;
		this.view = view;
	}
	@Override
	public void onClick(View v)
	{
		view.setBackgroundColor(Colors.warnaHitam50);
		mNavigationDrawer.setOpen(true);
	}
}
