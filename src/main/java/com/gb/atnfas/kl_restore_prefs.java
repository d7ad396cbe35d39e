package com.gb.atnfas;

import android.app.Activity;
import android.preference.Preference;

/**
 * clear_pref_file of KLSettings: asks, then sets every setting back to its default.
 */
public class kl_restore_prefs implements Preference.OnPreferenceClickListener {
    final Activity activity;

    public kl_restore_prefs(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        GB.RestorePrefsDefaultdialog(activity);
        return true;
    }
}
