package com.brisaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.brisaren.data.ChatInfo;
import com.brisaren.data.MessageStore;
import com.gb.atnfas.CodesOther.ChatActionListener;

/**
 * Actions on a whole chat: CLEAR removes its messages, DELETE the chat too and closes its screen.
 * With confirm, a dialog asks first and its OK button (a ChatActionListener) runs the action; with
 * show, a toast tells that it is done.
 */
public class ChatActionHelper {
    public static final int CLEAR = 0;
    public static final int DELETE = 1;
    private static final int[] TITLES = {R.string.chat_clear, R.string.chat_delete};
    private static final int[] QUESTIONS = {R.string.chat_clear_ask, R.string.chat_delete_ask};
    private static final int[] DONE = {R.string.chat_cleared, R.string.chat_deleted};

    public void performChatAction(ChatInfo chat, Activity activity, Integer mode, boolean show, boolean confirm) {
        if (confirm) {
            new AlertDialog.Builder(activity)
                    .setTitle(TITLES[mode])
                    .setMessage(QUESTIONS[mode])
                    .setPositiveButton(android.R.string.ok, new ChatActionListener(this, chat, activity, mode, show, false))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        SQLiteDatabase db = MessageStore.get(activity).getWritableDatabase();
        String[] jid = {chat.jid};
        db.delete("messages", "key_remote_jid=?", jid);
        if (mode == DELETE) {
            db.delete("chat_list", "key_remote_jid=?", jid);
        }
        if (show) {
            Toast.makeText(activity, DONE[mode], Toast.LENGTH_SHORT).show();
        }
        if (mode == DELETE) {
            activity.finish();
        } else {
            activity.recreate();
        }
    }
}
