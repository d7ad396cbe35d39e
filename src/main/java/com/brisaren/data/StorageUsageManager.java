/*
 * Counts a chat's messages and media bytes per category, keeping only the messages AFTER_DELETION
 * lets through, and passes usage changes to registered listeners. After a clearing's background
 * job, ChatSettingsStore calls computeUsage and then updateUsage; screens join with addListener
 * and leave with removeListener.
 */
package com.brisaren.data;

import android.database.Cursor;

import com.brisaren.core.l;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Works out a chat's storage usage from the message store, and tells listeners of changes.
 */
public class StorageUsageManager {
    private static final StorageUsageManager instance = new StorageUsageManager();
    /** The messages a clearing left, as MessageQueries filters them; binds the jid four times. */
    public static final String AFTER_DELETION = MessageQueries.chatMessagesAfterDeletionQuery.substring(MessageQueries.chatMessagesQuery.length());
    /**
     * Copy-on-write, so a listener may add or remove itself during updateUsage, and updates from
     * the background thread do not clash with screens registering on the UI thread.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onProgress(ProgressEvent event);

        void onResult(ResultEvent event);

        void onChatUsageChanged(String contactJid, StorageUsage storageUsage);
    }

    /** Progress of a scan of all chats (no such scan here). */
    public static final class ProgressEvent {
    }

    /** Result of a scan of all chats (no such scan here). */
    public static final class ResultEvent {
    }

    public static StorageUsageManager getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public StorageUsage computeUsage(String jid) {
        StorageUsage usage = new StorageUsage();
        // The jid fills the first placeholder and the four in AFTER_DELETION, hence five copies;
        // IFNULL makes a type without sizes report 0 bytes rather than null.
        String sql = "SELECT media_wa_type, COUNT(*), IFNULL(SUM(media_size), 0) FROM messages WHERE messages.key_remote_jid=?" + AFTER_DELETION + " GROUP BY media_wa_type";
        try (Cursor c = MessageStore.get(l.instance.context).getReadableDatabase().rawQuery(sql, new String[]{jid, jid, jid, jid, jid})) {
            while (c.moveToNext()) {
                int count = c.getInt(1);
                long bytes = c.getLong(2);
                // A null type reads as 0 and counts as text. Example: rows (1, 3, 500) and (0, 7,
                // 0) give three images of 500 bytes and seven texts, so numberOfMessages is 10 and
                // overallSize is 500.
                switch (c.getInt(0)) {
                    case StorageUsageFormatter.GIF: usage.numberOfGifs = count; usage.mediaGifBytes = bytes; break;
                    case StorageUsageFormatter.TEXT: usage.numberOfTexts = count; break;
                    case StorageUsageFormatter.AUDIO: usage.numberOfAudios = count; usage.mediaAudioBytes = bytes; break;
                    case StorageUsageFormatter.IMAGE: usage.numberOfImages = count; usage.mediaImageBytes = bytes; break;
                    case StorageUsageFormatter.VIDEO: usage.numberOfVideos = count; usage.mediaVideoBytes = bytes; break;
                    case StorageUsageFormatter.CONTACT: usage.numberOfContacts = count; break;
                    case StorageUsageFormatter.DOCUMENT: usage.numberOfDocuments = count; usage.mediaDocumentBytes = bytes; break;
                    case StorageUsageFormatter.LOCATION: usage.numberOfLocations = count; break;
                    case StorageUsageFormatter.STICKER: usage.numberOfStickers = count; usage.mediaStickerBytes = bytes; break;
                    // Types outside the nine categories stay out of the totals too, since continue
                    // skips the summing below.
                    default: continue;
                }
                usage.numberOfMessages += count;
                usage.overallSize += bytes;
            }
        }
        return usage;
    }

    /** Tells the listeners that a chat's usage is now this one. */
    public void updateUsage(String jid, StorageUsage usage) {
        // Listeners run on the caller's thread, which after a clearing is the background executor,
        // so a listener that changes views must post that work to the UI thread.
        for (Listener listener : this.listeners) {
            listener.onChatUsageChanged(jid, usage);
        }
    }
}
