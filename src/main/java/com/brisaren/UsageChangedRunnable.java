package com.brisaren;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brisaren.data.MediaStore;
import com.brisaren.data.StorageUsage;

/**
 * Shows a chat's changed usage on the storage usage screen, on the thread it is posted to; with
 * no clearing pending any more, the manage button is back.
 */
final class UsageChangedRunnable implements Runnable {
    private final StorageUsageDetailActivity activity;
    private final StorageUsage usage;

    UsageChangedRunnable(StorageUsageDetailActivity activity, StorageUsage usage) {
        this.activity = activity;
        this.usage = usage;
    }

    @Override
    public void run() {
        StorageUsageDetailActivity.applyUsage(this.activity, this.usage);
        if (MediaStore.getInstance().getPendingDeletion(this.activity.contactJid) == null) {
            StorageUsageDetailActivity.setManageState(this.activity, View.GONE, true, ContextCompat.getColor(this.activity, R.color.accent));
        }
    }
}
