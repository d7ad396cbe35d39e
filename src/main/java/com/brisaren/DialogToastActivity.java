package com.brisaren;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The app's screens with a toolbar as their action bar.
 */
public class DialogToastActivity extends AppCompatActivity {

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
