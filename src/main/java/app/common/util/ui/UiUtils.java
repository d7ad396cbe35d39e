package app.common.util.ui;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.brisaren.LocaleManager;
import com.brisaren.R;
import com.lanvedor.util.ConfirmationCallback;

import java.util.Locale;

/**
 * Small UI helpers: file sizes as text and confirmation dialogs.
 */
public class UiUtils {

    /** Bytes as text in B, KB, MB or GB (1024 each), for example 8192 as "8.0 KB". */
    public static String formatFileSize(LocaleManager locale, long bytes) {
        String[] units = locale.getString(R.string.file_size_units).split(" ");
        int unit = 0;
        double size = bytes;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " " + units[0] : String.format(Locale.getDefault(), "%.1f %s", size, units[unit]);
    }

    /**
     * A dialog that asks to confirm; with withCheckbox it holds the "keep starred messages" box.
     * Confirming passes the box's state and deleteMedia on.
     */
    public static AlertDialog createConfirmationDialog(Activity activity, LocaleManager locale, String title, String message, final ConfirmationCallback callback, boolean withCheckbox, final boolean deleteMedia) {
        final CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(locale.getString(R.string.confirmation_keep_starred));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(locale.getString(R.string.confirmation_clear), (dialog, which) -> callback.onConfirm(checkBox.isChecked(), deleteMedia))
                .setNegativeButton(locale.getString(R.string.confirmation_cancel), (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel());
        if (withCheckbox) {
            builder.setView(checkBox);
        }
        return builder.create();
    }
}
