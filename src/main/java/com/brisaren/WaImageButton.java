/*
 * The AppCompat image button under the app's own name; each constructor hands straight to the
 * superclass, so inflation from layouts and styles works as for the base button.
 */
package com.brisaren;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * The app's image button.
 */
public class WaImageButton extends AppCompatImageButton {
    public WaImageButton(Context context) {
        super(context);
    }

    public WaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
