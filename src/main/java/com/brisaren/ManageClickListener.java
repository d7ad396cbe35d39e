package com.brisaren;

import android.view.View;

/**
 * Hands a click on the storage usage screen to onManageClicked.
 */
final class ManageClickListener implements View.OnClickListener {
    private final StorageUsageDetailActivity activity;

    ManageClickListener(StorageUsageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onManageClicked();
    }
}
