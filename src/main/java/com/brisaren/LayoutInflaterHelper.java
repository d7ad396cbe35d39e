package com.brisaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout laid out in the locale's direction.
 */
public class LayoutInflaterHelper {

    public static View inflate(LocaleManager locale, LayoutInflater inflater, int layoutId, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(layoutId, root, attachToRoot);
        view.setLayoutDirection(locale.isLeftToRight() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        return view;
    }
}
