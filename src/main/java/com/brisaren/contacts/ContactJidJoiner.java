package com.brisaren.contacts;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Contacts' jids as one string, as screens hand them on in an extra.
 */
public final class ContactJidJoiner {
    private ContactJidJoiner() {
    }

    public static String join(Collection<String> jids) {
        return TextUtils.join(",", jids);
    }

    public static String[] split(String joined) {
        return TextUtils.split(joined, ",");
    }
}
