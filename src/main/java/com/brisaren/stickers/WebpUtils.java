package com.brisaren.stickers;

public class WebpUtils {
    /**
     * The native call's metadata of the file, or null when it gives nothing.
     */
    public static byte[] getMetadata(String path) {
        return WebpUtils.fetchWebpMetadata(path);
    }

    private static native byte[] fetchWebpMetadata(String path);
}
