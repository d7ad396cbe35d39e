package com.lanvedor.ml;

import android.app.Activity;

import com.gb.atnfas.GB;

/**
 * The KL screens' entry to GB's style and fonts.
 */
public class KL {
    private KL() {
    }

    public static void setStyle(Activity activity) {
        GB.setStyle(activity);
    }
}
