/*
 * Image button tinted at construction with GB.setWarnaHeart_0() in SRC_ATOP mode. Every
 * constructor calls init, so buttons built in code and buttons inflated from XML get the same
 * tint.
 */
package id.delta.whatsapp.ui.accent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gb.atnfas.GB;
import com.brisaren.WaImageButton;

public class HeartBtnColor0 extends WaImageButton {
    public HeartBtnColor0(Context context) {
        super(context);
        init();
    }

    public HeartBtnColor0(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeartBtnColor0(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * The value is read once, so an existing button does not pick up a later change.
     */
    private void init() {
        setColorFilter(GB.setWarnaHeart_0(), PorterDuff.Mode.SRC_ATOP);
    }
}
