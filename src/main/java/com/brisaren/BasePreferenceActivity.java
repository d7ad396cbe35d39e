package com.brisaren;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * The settings screens' base. A screen that handles preference clicks gets the clicks of every
 * preference that has no listener of its own.
 */
public class BasePreferenceActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        if (this instanceof Preference.OnPreferenceClickListener && preference.getKey() != null
                && preference.getOnPreferenceClickListener() == null
                && ((Preference.OnPreferenceClickListener) this).onPreferenceClick(preference)) {
            return true;
        }
        return super.onPreferenceTreeClick(screen, preference);
    }
}
