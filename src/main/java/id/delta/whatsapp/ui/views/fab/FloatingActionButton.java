package id.delta.whatsapp.ui.views.fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home layer's floating button.
 */
public class FloatingActionButton extends android.support.design.widget.FloatingActionButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
