/*
 * Reads the theme string from Prefs and maps it to a style, a sheet background and a text colour.
 * Only the default value counts as light; any other stored string takes the dark paths.
 */
package id.delta.whatsapp.utils;

import android.app.Activity;

/**
 * The home layer's theme: "key_delta_theme" is "0" light, "1" dark, "2" night.
 */
public class Themes {
    /** Status bar alphas: with the translucent bar on, and with it off. */
    public static final int DEF_STATUSDARK = 50;
    public static final int DEF_STATUSTRANS = 20;

    private Themes() {
    }

    public static String theme() {
        return Prefs.getString(Keys.KEY_THEME, Keys.DEFAULT_THEME);
    }

    public static boolean isLight() {
        // Any stored value other than Keys.DEFAULT_THEME, unknown ones included, counts as not
        // light.
        return Keys.DEFAULT_THEME.equals(theme());
    }

    public static void setTheme(Activity activity) {
        // The style is looked up by name, so a missing name gives id 0 through Tools.getID.
        activity.setTheme(Tools.intStyle(isLight() ? "DeltaTheme" : "DeltaTheme.Dark"));
    }

    public static int setStatusBarAlpha() {
        // Translucent on gives 50, off gives 20.
        return Prefs.getBoolean(Keys.KEY_TRANSLUCENT, false) ? DEF_STATUSDARK : DEF_STATUSTRANS;
    }

    public static void setStatusBarView(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static int sheetBackground() {
        if (isLight())
            return Colors.warnaLightBackground;
        // Among the themes that are not light, only "2" gets the night background; "1" or any
        // other string gets the dark one.
        return "2".equals(theme()) ? Colors.warnaNightBackground : Colors.warnaDarkBackground;
    }

    public static int themedTextColor() {
        return isLight() ? Colors.warnaTitle : Colors.warnaPutih;
    }
}
