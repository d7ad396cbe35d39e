package com.brisaren;

import android.view.View;

/**
 * Hands a click on the storage usage screen to onManageButtonClicked.
 */
final class ManageButtonClickListener implements View.OnClickListener {
    private final StorageUsageDetailActivity activity;

    ManageButtonClickListener(StorageUsageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onManageButtonClicked();
    }
}
