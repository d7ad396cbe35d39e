package com.gb.atnfas;

import android.os.Bundle;

import id.delta.whatsapp.activities.SettingsActivity;
import id.delta.whatsapp.utils.Keys;

/**
 * The clean screen (clean_whatsapp_screen): the home settings' clean page.
 */
public class GBCache extends SettingsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(PAGE, Keys.PREF_CLEAN);
        super.onCreate(savedInstanceState);
    }
}
