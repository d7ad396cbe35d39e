/*
 * Activity that sets the ad2 layout as its content and, on each creation, shows a long toast
 * holding the mode_by string resource.
 */
package com.gb.atnfas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import org.jetbrains.annotations.Nullable;

@SuppressLint("NewApi")
public class KLHelp extends Activity {
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brisaren.R.layout.ad2);
        Toast.makeText(this, com.brisaren.R.string.mode_by, Toast.LENGTH_LONG).show();
    }
}
