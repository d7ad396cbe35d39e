package com.brisaren.stickers;

public class WebpUtils {
    /**
     * Returns null when the native call gives nothing. Otherwise it returns the same array.
     */
    public static byte[] getMetadata(String path) {
        byte[] metadata = WebpUtils.fetchWebpMetadata(path);
        if (metadata == null) {
            return null;
        }
        return metadata;
    }

    private static native byte[] fetchWebpMetadata(String path);
}
