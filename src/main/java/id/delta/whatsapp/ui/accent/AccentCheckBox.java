/*
 * Tints the check box's button with the colour Integers.setWarnaAccent() returns, applied in each
 * constructor, so the value is read once for each box.
 */
package id.delta.whatsapp.ui.accent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import id.delta.whatsapp.value.Integers;

/**
 * A check box in the accent colour.
 */
public class AccentCheckBox extends AppCompatCheckBox {
    public AccentCheckBox(Context context) {
        super(context);
        init();
    }

    public AccentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccentCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // valueOf gives a one-colour list, so the box looks the same checked or unchecked.
        setSupportButtonTintList(ColorStateList.valueOf(Integers.setWarnaAccent()));
    }
}
