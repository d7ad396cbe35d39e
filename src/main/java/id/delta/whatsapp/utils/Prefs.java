package id.delta.whatsapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home layer's settings. They share the file of the GB screens, so a key that both sides use
 * (the fab keys, for one) is one value.
 */
public class Prefs {
    public static final String PREF_NAME = "com.brisaren_gb";

    private Prefs() {
    }

    public static SharedPreferences get() {
        return Tools.context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return get().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return get().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return get().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        get().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }
}
