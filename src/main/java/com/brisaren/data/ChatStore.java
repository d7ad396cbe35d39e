package com.brisaren.data;

import android.database.Cursor;

import com.brisaren.core.l;

/**
 * The chats of the message store (chat_list).
 */
public class ChatStore {
    private static final ChatStore instance = new ChatStore();

    public static ChatStore getInstance() {
        return instance;
    }

    /** The chat with this jid; its subject is null when chat_list has no such chat or no subject. */
    public ChatInfo getChat(String jid) {
        try (Cursor c = MessageStore.get(l.instance.context).getReadableDatabase().rawQuery("SELECT subject FROM chat_list WHERE key_remote_jid=?", new String[]{jid})) {
            return new ChatInfo(jid, c.moveToFirst() ? c.getString(0) : null);
        }
    }
}
