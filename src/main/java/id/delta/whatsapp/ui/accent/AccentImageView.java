/*
 * Recolours the image view's drawable with the value of Integers.setWarnaAccent(), read once in
 * each constructor.
 */
package id.delta.whatsapp.ui.accent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import id.delta.whatsapp.value.Integers;

/**
 * An icon in the accent colour.
 */
public class AccentImageView extends AppCompatImageView {
    public AccentImageView(Context context) {
        super(context);
        init();
    }

    public AccentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // SRC_IN keeps the drawable's alpha and swaps its colour, so transparent parts stay
        // transparent.
        setColorFilter(Integers.setWarnaAccent(), PorterDuff.Mode.SRC_IN);
    }
}
