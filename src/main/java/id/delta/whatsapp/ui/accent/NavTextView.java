/*
 * Text view whose text color is set from GB.NavTextView() in every constructor.
 */
package id.delta.whatsapp.ui.accent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gb.atnfas.GB;
import com.brisaren.WaTextView;

public class NavTextView extends WaTextView {
    public NavTextView(Context context) {
        super(context);
        init();
    }

    public NavTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass has applied XML attributes, so it overrides any textColor set in
     * the layout; the color is read only once.
     */
    private void init() {
        setTextColor(GB.NavTextView());
    }
}
