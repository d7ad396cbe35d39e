package com.brisaren.data;

import com.brisaren.core.l;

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
     * of message types) as a deletion job; starred ones go too when deleteStarred. The messages'
     * media go with them (deleteMedia): the store keeps them in the same rows.
     */
    public void saveClearSelection(String jid, String categories, boolean deleteStarred, boolean deleteMedia) {
        MessageStore.get(l.b.a).getWritableDatabase().execSQL("INSERT INTO deleted_chat_jobs (key_remote_jid, deleted_message_id, deleted_starred_message_id, deleted_message_categories) SELECT ?, MAX(_id), CASE WHEN ? THEN MAX(_id) END, ? FROM messages WHERE key_remote_jid=?", new Object[]{jid, deleteStarred ? 1 : 0, categories, jid});
    }
}
