package com.gb.atnfas;

import android.app.Activity;

/**
 * The scheduled messages screen.
 */
public class ListMessages extends Activity {
}
