/*
 * Click handler whose fixed posisi picks one of four actions: 1 opens Auto_message, 2 calls
 * Actions.starReadLog, 3 shows the chat dialog, and 4 calls Actions.startSettings with 1.
 */
package id.delta.whatsapp.implement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gb.atnfas.Auto_message;

import id.delta.whatsapp.utils.Actions;
import id.delta.whatsapp.view.dialog.Dialog;

public class FloatingInterfaces implements View.OnClickListener
{

	Activity activity;
	int posisi;
	
	
	public FloatingInterfaces(Activity activity, int posisi)
	{
		this.activity = activity;
		this.posisi = posisi;
	}
	@Override
	public void onClick(View view)
	{
		try
		{
		// Any other posisi does nothing. Exceptions thrown by an action are printed and swallowed.
		switch(posisi)
			{
			case 1:
				activity.startActivity(new Intent(activity, Auto_message.class));
					break;
			case 2:
				Actions.starReadLog(activity);
					break;
			case 3:
					Dialog.showChatDialog(activity);
					break;
			case 4:
					Actions.startSettings(activity, 1);
					break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
