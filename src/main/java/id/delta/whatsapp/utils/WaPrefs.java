/*
 * Thin read and write wrappers over the default shared preferences of the context from
 * Tools.context(). This is a different file from the one Prefs uses.
 */
package id.delta.whatsapp.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default settings file, com.brisaren_preferences.
 */
public class WaPrefs {
    private WaPrefs() {
    }

    public static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(Tools.context());
    }

    public static boolean getBoolean(String key, boolean def) {
        return get().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return get().getString(key, def);
    }

    /**
     * apply writes the file in the background, so a read right after this sees the new value in
     * memory even if the file hasn't been written yet.
     */
    public static void putBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }
}
