package com.gb.atnfas.CodesOther;

import android.app.Activity;

/**
 * The base of the passcode screens.
 */
public class BaseLockActivity extends Activity {
}
