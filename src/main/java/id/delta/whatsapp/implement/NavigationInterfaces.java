/*
 * Click handler that maps a fixed posisi, one of the five constants below, to an action. SCHEDUL
 * opens ListMessages, AUTOREPLY opens Auto_message, SETTINGS opens KLPreference, LOG calls
 * Actions.starReadLog, and CHAT shows the chat dialog.
 */
package id.delta.whatsapp.implement;

import android.app.Activity;
import android.view.View;

import com.gb.atnfas.ListMessages;
import com.gb.atnfas.Auto_message;
import com.gb.ultimate.klmods.activity.KLPreference;

import id.delta.whatsapp.utils.Actions;
import id.delta.whatsapp.view.dialog.Dialog;

public class NavigationInterfaces 
implements View.OnClickListener
{

	/******************* VALUE ************************************/
	public static final int SCHEDUL = 0;
	public static final int AUTOREPLY = 1;
	public static final int SETTINGS = 2;
	public static final int LOG = 3;
	public static final int CHAT = 4;
	Activity activity;
	int posisi;
	
	public NavigationInterfaces(Activity activity, int posisi)
	{
		this.activity = activity;
		this.posisi = posisi;
	}
	
	@Override
	public void onClick(View view)
	{
		// No exception is caught here, so a failure in a started action propagates to the click
		// caller. An unknown posisi does nothing.
		switch(posisi)
		{
			case SCHEDUL:
				Actions.startActivity(activity, ListMessages.class);
					break;
			case AUTOREPLY:
				Actions.startActivity(activity, Auto_message.class);
					break;
			case SETTINGS:
				Actions.startActivity(activity, KLPreference.class);
					break;
			case LOG:
				Actions.starReadLog(activity);
					break;
			case CHAT:
				Dialog.showChatDialog(activity);
					break;
		}
	}
}
