package com.brisaren;

import android.view.View;

/**
 * Hands a click on the storage usage screen to onClearClicked.
 */
final class ClearClickListener implements View.OnClickListener {
    private final StorageUsageDetailActivity activity;

    ClearClickListener(StorageUsageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onClearClicked();
    }
}
