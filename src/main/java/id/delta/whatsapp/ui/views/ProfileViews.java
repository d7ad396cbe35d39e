package id.delta.whatsapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bottom bar's profile header, shown in place of the chat button while the home profile is on.
 */
public class ProfileViews extends LinearLayout {
    public ProfileViews(Context context) {
        super(context);
    }

    public ProfileViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
