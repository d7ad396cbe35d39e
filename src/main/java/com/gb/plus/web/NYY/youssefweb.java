package com.gb.plus.web.NYY;

import android.app.Activity;

/**
 * The second web screen of the home's web chooser.
 */
public class youssefweb extends Activity {
}
