package com.gb.atnfas.CodesOther;

import android.content.Context;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * A colour setting of the colour screens: the colour is typed as #RRGGBB or #AARRGGBB and stored
 * as an int, which the colour getters read.
 */
public class ColorPreference extends EditTextPreference {

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        try {
            return persistInt(Color.parseColor(value));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return getSharedPreferences().contains(getKey()) ? String.format("#%08X", getPersistedInt(0)) : defaultReturnValue;
    }
}
