/*
 * Subclasses the support library's floating action button and tints its background with the colour
 * Home.warnaFab() returns, applied in each constructor. setButtonSize passes the size straight to
 * setSize.
 */
package id.delta.whatsapp.ui.views.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import id.delta.whatsapp.utils.Home;

/**
 * The home layer's floating button, in the fab colour (Home.warnaFab).
 */
public class FloatingActionButton extends android.support.design.widget.FloatingActionButton {
    public FloatingActionButton(Context context) {
        super(context);
        init();
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** SIZE_NORMAL or SIZE_MINI. */
    public void setButtonSize(int size) {
        setSize(size);
    }

    private void init() {
        // This class sets the tint only here, so the colour is read once for each button as it is
        // built.
        setBackgroundTintList(ColorStateList.valueOf(Home.warnaFab()));
    }
}
