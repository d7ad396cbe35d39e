package com.brisaren;

/**
 * Limits and switches of the messaging service.
 */
public class MessageLimits {
    /** Whether stickers are on: their storage row shows and clearing may take them. */
    public static boolean stickersEnabled = true;
}
