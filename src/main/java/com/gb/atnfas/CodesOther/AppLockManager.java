package com.gb.atnfas.CodesOther;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisaren.core.l;

import id.delta.whatsapp.utils.Tools;

/**
 * A lock and its passcode: the app lock (getInstance) and the chat lock (getChatInstance). The
 * passcodes have a file of their own, which no setting, restore or start extra writes. No passcode
 * stored means the lock is off.
 */
public class AppLockManager {
    private static final AppLockManager APP = new AppLockManager("app_lock_passcode");
    private static final AppLockManager CHAT = new AppLockManager("chat_lock_passcode");
    private final String key;
    /** The running Application once its user set or entered the passcode: a new process is locked. */
    private Object passedBy;

    private AppLockManager(String key) {
        this.key = key;
    }

    public static AppLockManager getInstance() {
        return APP;
    }

    public static AppLockManager getChatInstance() {
        return CHAT;
    }

    /** The lock itself; this manager holds one. */
    public AppLockManager getAppLock() {
        return this;
    }

    private static SharedPreferences file() {
        return Tools.context().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public boolean isPasscodeSet() {
        return file().getString(key, null) != null;
    }

    /** Set and not yet passed in this process. */
    public boolean isLocked() {
        return isPasscodeSet() && passedBy != l.instance;
    }

    /** null removes the passcode. */
    public void setPasscode(String passcode) {
        file().edit().putString(key, passcode).apply();
        passedBy = l.instance;
    }

    public boolean checkPasscode(String passcode) {
        boolean right = passcode.equals(file().getString(key, null));
        if (right) {
            passedBy = l.instance;
        }
        return right;
    }
}
