package com.lanvedor.util;

/**
 * Checks on values the code relies on.
 */
public class TextViewHelper {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
