package com.gb.atnfas;

import android.app.Activity;

/**
 * The auto reply screen (plainest form; the settings screens' issue writes it).
 */
public class Auto_message extends Activity {
}
