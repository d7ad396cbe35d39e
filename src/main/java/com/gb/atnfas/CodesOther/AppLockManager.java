package com.gb.atnfas.CodesOther;

import id.delta.whatsapp.utils.Prefs;

/**
 * A lock and its passcode, kept in the settings file: the app lock (getInstance) and the chat lock
 * (getChatInstance). No passcode stored means the lock is off.
 */
public class AppLockManager {
    private static final AppLockManager APP = new AppLockManager("app_lock_passcode");
    private static final AppLockManager CHAT = new AppLockManager("chat_lock_passcode");
    private final String key;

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

    public boolean isPasscodeSet() {
        return Prefs.getString(key, null) != null;
    }

    /** null removes the passcode. */
    public void setPasscode(String passcode) {
        Prefs.putString(key, passcode);
    }

    public boolean checkPasscode(String passcode) {
        return passcode.equals(Prefs.getString(key, null));
    }
}
