package com.brisaren.data;

import org.json.JSONArray;

/**
 * The storage categories as message types (messages.media_wa_type), and a chosen set of them in
 * the form deleted_chat_jobs.deleted_message_categories holds: '["1","3"]'.
 */
public class StorageUsageFormatter {
    static final int TEXT = 0, IMAGE = 1, AUDIO = 2, VIDEO = 3, CONTACT = 4, LOCATION = 5, DOCUMENT = 9, GIF = 13, STICKER = 20;
    private static final StorageUsageFormatter instance = new StorageUsageFormatter();

    public static StorageUsageFormatter getInstance() {
        return instance;
    }

    /** The types of the chosen categories, in the order gifs, texts, audio, images, videos, contacts, documents, locations, stickers. */
    public static JSONArray buildSelection(boolean gifs, boolean texts, boolean audios, boolean images, boolean videos, boolean contacts, boolean documents, boolean locations, boolean stickers) {
        boolean[] chosen = {gifs, texts, audios, images, videos, contacts, documents, locations, stickers};
        int[] types = {GIF, TEXT, AUDIO, IMAGE, VIDEO, CONTACT, DOCUMENT, LOCATION, STICKER};
        JSONArray selection = new JSONArray();
        for (int i = 0; i < types.length; i++) {
            if (chosen[i]) {
                selection.put(String.valueOf(types[i]));
            }
        }
        return selection;
    }
}
