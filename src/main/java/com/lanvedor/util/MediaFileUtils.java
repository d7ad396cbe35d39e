package com.lanvedor.util;

import android.content.Context;
import android.net.Uri;

import java.net.URLConnection;

/**
 * Media types of files, as the messages' media_wa_type holds them.
 */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    /** 1 an image, 2 audio, 3 a video, 9 any other file; by the resolver's MIME type, else the name's. */
    public static int getMediaType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(uri.getPath());
        }
        if (type == null) {
            return 9;
        }
        if (type.startsWith("image/")) {
            return 1;
        }
        if (type.startsWith("audio/")) {
            return 2;
        }
        return type.startsWith("video/") ? 3 : 9;
    }
}
