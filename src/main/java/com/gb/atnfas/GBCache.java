package com.gb.atnfas;

import android.app.Activity;

/**
 * The clean screen (clean_whatsapp_screen); the home settings' clean page is its content.
 */
public class GBCache extends Activity {
}
