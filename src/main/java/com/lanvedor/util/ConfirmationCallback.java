package com.lanvedor.util;

/**
 * The answer to a confirmation dialog: confirmed (with its checkbox's state and whether media
 * go too) or cancelled.
 */
public interface ConfirmationCallback {
    void onConfirm(boolean checked, boolean deleteMedia);

    void onCancel();
}
