package shared.ui.dialog.util;

import android.app.Activity;

/**
 * Shows a screen's own dialog by its id: the screen's onCreateDialog makes it.
 */
public final class DialogLauncher {
    private DialogLauncher() {
    }

    @SuppressWarnings("deprecation")
    public static void showDialog(Activity activity, int id) {
        activity.showDialog(id);
    }
}
