package com.brisaren;

import android.os.Bundle;

/**
 * The app's own settings, in its default settings file.
 */
public class Settings extends BasePreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
