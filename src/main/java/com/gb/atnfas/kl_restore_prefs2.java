package com.gb.atnfas;

import android.app.Activity;

/**
 * clear_pref_file of KLSettings2, the same reset.
 */
public class kl_restore_prefs2 extends kl_restore_prefs {
    public kl_restore_prefs2(Activity activity) {
        super(activity);
    }
}
