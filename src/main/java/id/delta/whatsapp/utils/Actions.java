package id.delta.whatsapp.utils;

import android.app.Activity;
import android.content.Intent;

import com.gb.atnfas.GB;

import id.delta.whatsapp.activities.SettingsActivity;

/**
 * What the home layer's buttons start.
 */
public class Actions {
    private Actions() {
    }

    public static void startActivity(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /** The log reader, GB's. */
    public static void starReadLog(Activity activity) {
        GB.StratReadLogs(activity);
    }

    /** The home layer's settings page (Keys.PREF_*). */
    public static void startSettings(Activity activity, int page) {
        activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra(SettingsActivity.PAGE, page));
    }

    /** The restart, GB's. */
    public static void restartApp() {
        GB.Restart();
    }
}
