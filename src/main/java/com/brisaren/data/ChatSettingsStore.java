package com.brisaren.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;

import com.brisaren.core.l;

import java.io.File;

/**
 * What a chat's owner chose for it; here, the clearing of a chat's messages by category.
 */
public class ChatSettingsStore {
    private static final ChatSettingsStore instance = new ChatSettingsStore();

    public static ChatSettingsStore getInstance() {
        return instance;
    }

    /**
     * Records the clearing of the chat's messages so far in the chosen categories (a JSON array
     * of message types) as a deletion job; starred ones go too when deleteStarred. The job is then
     * carried out off the UI thread: the messages leave the store (one without a type is a text, as
     * computeUsage counts it), with the files their media_url names when deleteMedia; then the
     * job's row goes, which ends its pending state, and the listeners get the chat's usage.
     */
    public void saveClearSelection(final String jid, String categories, boolean deleteStarred, final boolean deleteMedia) {
        final SQLiteDatabase db = MessageStore.get(l.instance.context).getWritableDatabase();
        db.execSQL("INSERT INTO deleted_chat_jobs (key_remote_jid, deleted_message_id, deleted_starred_message_id, deleted_message_categories) SELECT ?, MAX(_id), CASE WHEN ? THEN MAX(_id) END, ? FROM messages WHERE key_remote_jid=?", new Object[]{jid, deleteStarred ? 1 : 0, categories, jid});
        final String where = "key_remote_jid=? AND _id<=(SELECT deleted_message_id FROM deleted_chat_jobs WHERE key_remote_jid=? ORDER BY _id DESC LIMIT 1) AND ? LIKE '%\"' || IFNULL(media_wa_type, 0) || '\"%' AND (? OR IFNULL(starred, 0)!=1)";
        final String[] args = {jid, jid, categories, deleteStarred ? "1" : "0"};
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            if (deleteMedia) {
                try (Cursor c = db.query("messages", new String[]{"media_url"}, where + " AND media_url IS NOT NULL", args, null, null, null)) {
                    while (c.moveToNext()) {
                        new File(Uri.parse(c.getString(0)).getPath()).delete();
                    }
                }
            }
            db.delete("messages", where, args);
            db.delete("deleted_chat_jobs", "key_remote_jid=?", new String[]{jid});
            StorageUsageManager.getInstance().updateUsage(jid, StorageUsageManager.getInstance().computeUsage(jid));
        });
    }
}
