package com.brisaren.data;

import java.io.Serializable;

/**
 * What one chat holds: message counts and media bytes per category, and their totals.
 */
public class StorageUsage implements Serializable {
    public long overallSize;
    public int numberOfMessages;
    public int numberOfGifs;
    public int numberOfTexts;
    public int numberOfAudios;
    public int numberOfImages;
    public int numberOfVideos;
    public int numberOfContacts;
    public int numberOfDocuments;
    public int numberOfLocations;
    public int numberOfStickers;
    public long mediaGifBytes;
    public long mediaAudioBytes;
    public long mediaImageBytes;
    public long mediaVideoBytes;
    public long mediaDocumentBytes;
    public long mediaStickerBytes;
}
