package com.brisaren;

import com.brisaren.data.StorageUsage;

/**
 * Shows a chat's changed usage on the storage usage screen, on the thread it is posted to.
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
    }
}
