/*
 * Frame layout that, in every constructor, recolors its background drawable with GB.setWarnaBtn()
 * in SRC_IN mode, keeping the drawable's shape and alpha but replacing its colors.
 */
package id.delta.whatsapp.ui.accent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gb.atnfas.GB;

public class FrameBackground extends FrameLayout {
    public FrameBackground(Context context) {
        super(context);
        init();
    }

    public FrameBackground(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
     private void init() {
         // With no background set, getBackground() is null; the resulting exception is ignored and
         // the view stays unfiltered.
         try {
             getBackground().setColorFilter(GB.setWarnaBtn(), PorterDuff.Mode.SRC_IN);
         } catch (Exception ignored){}
 }
}
