package com.gb.Themes;

import android.app.ListActivity;

/**
 * The list of themes to download, opened only when online.
 */
public class CustomizedListView extends ListActivity {
}
