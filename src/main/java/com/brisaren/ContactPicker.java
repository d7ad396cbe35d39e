package com.brisaren;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * The contact picker's screen. A SEND or SEND_MULTIPLE from another program opens it in share
 * mode; started without one it is in its plain mode. Its dialog confirms a send.
 */
public class ContactPicker extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        if (getIntent().getExtras() != null) {
            args.putAll(getIntent().getExtras());
        }
        args.putBoolean("share", Intent.ACTION_SEND.equals(getIntent().getAction())
                || Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction()));
        ContactPickerFragment fragment = new ContactPickerFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return new AlertDialog.Builder(this).setMessage(R.string.contact_picker_send_confirm)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContactPickerFragment.shareToSelected((ContactPickerFragment)
                                getSupportFragmentManager().findFragmentById(android.R.id.content), null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
