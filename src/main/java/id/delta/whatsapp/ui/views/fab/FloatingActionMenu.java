package id.delta.whatsapp.ui.views.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The home's floating buttons, one above the other, in the corner that the gravity of its frame
 * layout params names.
 */
public class FloatingActionMenu extends LinearLayout {
    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params instanceof FrameLayout.LayoutParams) {
            setGravity(((FrameLayout.LayoutParams) params).gravity);
        }
    }
}
