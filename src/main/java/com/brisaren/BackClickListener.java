package com.brisaren;

import android.view.View;

/**
 * Hands a click on the storage usage screen to onBackPressed.
 */
final class BackClickListener implements View.OnClickListener {
    private final StorageUsageDetailActivity activity;

    BackClickListener(StorageUsageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
