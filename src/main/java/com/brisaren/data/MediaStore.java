package com.brisaren.data;

import android.database.Cursor;

import com.brisaren.core.l;

/**
 * The chats' media in the message store, and their deletion.
 */
public class MediaStore {
    private static final MediaStore instance = new MediaStore();

    public static MediaStore getInstance() {
        return instance;
    }

    /** The categories of the chat's deletion job not yet carried out, or null when it has none. */
    public String getPendingDeletion(String jid) {
        try (Cursor c = MessageStore.get(l.instance.context).getReadableDatabase().rawQuery("SELECT deleted_message_categories FROM deleted_chat_jobs WHERE key_remote_jid=? ORDER BY _id DESC LIMIT 1", new String[]{jid})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
