package com.gb.atnfas;

import android.preference.Preference;

import id.delta.whatsapp.implement.DialogLockInterfaces;
import id.delta.whatsapp.view.dialog.Dialog;

/**
 * Lock settings: the app lock and the chat lock, each opening its lock sheet.
 */
public class lockSettings extends GBScreen implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Dialog.dialogLockSettings(this, preference.getKey().equals("chat_lock") ? DialogLockInterfaces.CHATLOCK : DialogLockInterfaces.APPLOCK);
        return true;
    }
}
