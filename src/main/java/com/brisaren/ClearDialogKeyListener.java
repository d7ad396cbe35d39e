package com.brisaren;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Hands the clear dialog's key events to the storage usage screen's debug keys.
 */
final class ClearDialogKeyListener implements DialogInterface.OnKeyListener {
    private final StorageUsageDetailActivity activity;

    ClearDialogKeyListener(StorageUsageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return this.activity.onDialogKeyEvent(event);
    }
}
