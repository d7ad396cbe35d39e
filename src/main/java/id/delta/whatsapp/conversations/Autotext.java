package id.delta.whatsapp.conversations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;

import id.delta.whatsapp.utils.Tools;

/**
 * The text bomb: a text repeated a number of times, one a line, ready to paste into a chat.
 */
public class Autotext {
    private Autotext() {
    }

    /** Asks for the text and how many times (count at first); copy puts the result on the clipboard. */
    public static void showDialogBom(final Activity activity, int count) {
        View layout = activity.getLayoutInflater().inflate(Tools.intLayout("delta_autotext"), null);
        final EditText text = layout.findViewById(Tools.intId("mAutoText"));
        final EditText times = layout.findViewById(Tools.intId("mAutoCount"));
        times.setText(String.valueOf(count));
        new AlertDialog.Builder(activity).setTitle(Tools.getString("delta_autotext")).setView(layout)
                .setPositiveButton(android.R.string.copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int n = times.length() == 0 ? 0 : Integer.parseInt(times.getText().toString());
                        String bomb = TextUtils.join("\n", Collections.nCopies(n, text.getText()));
                        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(bomb, bomb));
                        Tools.showToast(Tools.getString("delta_autotext_copied"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
