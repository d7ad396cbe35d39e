/*
 * Dialog click listener that stores the arguments of one chat action and, on a button press,
 * forwards them unchanged to the owning ChatActionHelper's performChatAction.
 */
package com.gb.atnfas.CodesOther;

import android.app.Activity;
import android.content.DialogInterface;

import com.brisaren.data.ChatInfo;
import com.brisaren.ChatActionHelper;

public class ChatActionListener implements DialogInterface.OnClickListener{
    ChatInfo data;
     Activity activity;
     Integer mode;
     boolean showFlag, confirmFlag;
     ChatActionHelper owner;
	public ChatActionListener(ChatActionHelper owner,ChatInfo data, Activity activity, Integer mode,
			boolean showFlag, boolean confirmFlag) {
		super();
		this.data = data;
		this.activity = activity;
		this.mode = mode;
		this.showFlag = showFlag;
		this.confirmFlag = confirmFlag;
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.performChatAction(data, activity, mode, showFlag, confirmFlag);
	}
	
    
}
