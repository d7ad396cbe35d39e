package com.brisaren;

import android.app.Activity;

/**
 * The web sessions screen, first item of the home's web chooser.
 */
public class WebSessionsActivity extends Activity {
}
