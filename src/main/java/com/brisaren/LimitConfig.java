package com.brisaren;

/**
 * How many contacts one broadcast or group may take; zero or less means no limit.
 */
public class LimitConfig {
    public static int broadcastLimit = 256;
    /** Counts the user too: a group takes groupLimit - 1 contacts. */
    public static int groupLimit = 256;
}
