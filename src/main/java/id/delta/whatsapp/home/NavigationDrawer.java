package id.delta.whatsapp.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The home's drawer: shown over the home while open; a tap beside its panel closes it.
 */
public class NavigationDrawer extends FrameLayout implements View.OnClickListener {
    public NavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpen(false);
        setOnClickListener(this);
    }

    public void setOpen(boolean open) {
        setVisibility(open ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        setOpen(false);
    }
}
