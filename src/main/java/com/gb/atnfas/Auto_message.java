package com.gb.atnfas;

import android.app.Activity;

/**
 * The auto reply screen.
 */
public class Auto_message extends Activity {
}
