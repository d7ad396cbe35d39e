package id.delta.whatsapp.implement;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow: acts as the back key of its screen.
 */
public class ToolbarInterfaces implements View.OnClickListener {
    Activity activity;

    public ToolbarInterfaces(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
