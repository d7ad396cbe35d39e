package com.gb.atnfas;

import android.os.Bundle;

import com.brisaren.KLBaseActivity;

import java.util.Locale;

/**
 * A settings screen over the preference XML named after its class in lower case, stored in the
 * file GB.SetShared names.
 */
public class GBScreen extends KLBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GB.setStyle(this);
        super.onCreate(savedInstanceState);
        GB.SetShared(getPreferenceManager());
        addPreferencesFromResource(GB.intXml(getClass().getSimpleName().toLowerCase(Locale.ROOT)));
    }
}
