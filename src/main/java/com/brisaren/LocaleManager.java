/*
 * Gives strings, plurals and the layout direction from the Application's context, through one
 * shared instance.
 */
package com.brisaren;

import android.content.res.Resources;
import android.view.View;

import com.brisaren.core.l;

/**
 * The app's strings and text direction in the current locale.
 */
public class LocaleManager {
    private static final LocaleManager instance = new LocaleManager();

    public static LocaleManager getInstance() {
        return instance;
    }

    /**
     * Looked up on every call instead of kept; l.instance must already be set, so this works only
     * after the Application's onCreate has run.
     */
    private static Resources resources() {
        return l.instance.context.getResources();
    }

    public boolean isLeftToRight() {
        return resources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    public String getString(int id) {
        return resources().getString(id);
    }

    public String getQuantityString(int id, int quantity, Object... formatArgs) {
        return resources().getQuantityString(id, quantity, formatArgs);
    }
}
