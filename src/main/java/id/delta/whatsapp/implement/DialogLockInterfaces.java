/*
 * Click handler for a lock option in a bottom sheet. It dismisses the sheet and starts
 * PasscodeActivity for a result, aimed at either the chat lock or the app lock. Before each launch
 * it sets the static PasscodeActivity.IsPassowrd to "ChangePass", a field shared with that
 * activity. For setting a lock, the matching AppLockManager instance (getChatInstance or
 * getInstance) decides whether the screen sets or removes a passcode.
 */
package id.delta.whatsapp.implement;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.gb.atnfas.CodesOther.AppLockManager;
import com.gb.atnfas.CodesOther.PasscodeActivity;

import id.delta.whatsapp.utils.Tools;

/**
 * posisi selects set (SETLOCK) or change (CHGLOCK); chat selects which lock the passcode screen
 * targets (CHATLOCK or APPLOCK): its chat-lock starts carry the extra "chat".
 */
public class DialogLockInterfaces implements View.OnClickListener
{

	BottomSheetDialog dialog;
	Activity activity;
	int posisi;
	int chat;
	
	public static final int CHGLOCK = 2;
	public static final int SETLOCK = 1;
	public static final int CHATLOCK = 200;
	public static final int APPLOCK = 100;
	
	/**
	 * Values are stored as given and are only checked when the view is clicked.
	 */
	public DialogLockInterfaces(BottomSheetDialog dialog, Activity activity, int posisi, int chat)
	{
		this.dialog = dialog;
		this.activity = activity;
		this.posisi = posisi;
		this.chat = chat;
	}
	
	@Override
	public void onClick(View view)
	{
		try
		{
			// A posisi other than SETLOCK or CHGLOCK falls through the switch, so the click does
			// nothing and the sheet stays open.
			switch(posisi)
			{
				case SETLOCK:
					// The sheet is dismissed before chat is tested, so a chat value other than
					// CHATLOCK or APPLOCK closes it without starting any screen.
					dialog.dismiss();
					if(chat == CHATLOCK)
					{
						PasscodeActivity.IsPassowrd = "ChangePass";

        				// 1 = remove the passcode that is set, 0 = set a new one
        				int type;
        				if (AppLockManager.getChatInstance().getAppLock().isPasscodeSet())
        					type = 1;
        				else
        					type = 0;

        				Intent intent = new Intent(activity, PasscodeActivity.class);
        				intent.putExtra("type", type);
        				intent.putExtra("chat", true);
        				// The request code equals the type extra, so results come back as 0 (set),
        				// 1 (removed) or 2 (changed with the old passcode).
        				activity.startActivityForResult(intent,type);
					}
					else if(chat == APPLOCK)
					{
						PasscodeActivity.IsPassowrd = "ChangePass";

        				int type;
        				// Same flow as the chat branch, but it checks the app-wide lock and adds
        				// no chat extra. For example, with a passcode set, both type and request
        				// code are 1.
        				if (AppLockManager.getInstance().getAppLock().isPasscodeSet())
        					type = 1;
        				else
        					type = 0;

        				Intent intent = new Intent(activity, PasscodeActivity.class);
        				intent.putExtra("type", type);
        				activity.startActivityForResult(intent,type);
					}
					break;
				case CHGLOCK:
					dialog.dismiss();
      				if(chat == CHATLOCK)
						{
							PasscodeActivity.IsPassowrd = "ChangePass";

        					Intent intent = new Intent(activity, PasscodeActivity.class);
        					// Type 2 is sent whether or not a passcode is set, and the message
        					// extra asks for the old passcode.
        					intent.putExtra("type", 2);
        					intent.putExtra("message", Tools.getString("enter_old_passcode"));
        					intent.putExtra("chat", true);
        					activity.startActivityForResult(intent, 2);
						}
						else if(chat == APPLOCK)
						{
							PasscodeActivity.IsPassowrd = "ChangePass";

                			Intent intent = new Intent(activity, PasscodeActivity.class);
                			intent.putExtra("type", 2);
                			intent.putExtra("message", Tools.getString("enter_old_passcode"));
                			activity.startActivityForResult(intent, 2);
						}	
					break;
			}
		}
		catch(Exception e)
		{
			// Any exception, such as one from starting the activity, is printed and swallowed, and
			// the sheet may already be dismissed.
			e.printStackTrace();
		}
	}
	
	
}
