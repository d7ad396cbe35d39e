/*
 * Picks the toolbar title color, back and overflow icons, and settings menu resource by testing
 * whether the primary color from Integers.setWarnaPrimer is dark via Colors.isDarken. A dark
 * primary gets white assets and a light one gets dark assets.
 */
package id.delta.whatsapp.utils;

import id.delta.whatsapp.value.Integers;

public class Auto {
    private Auto() {
    }

    public static int warnaTitle() {
        return Colors.isDarken(Integers.setWarnaPrimer())
                ? Colors.warnaPutih
                : Colors.warnaTitle;
    }

    public static int iconBack() {
        // A dark primary takes the white icon even in right-to-left layouts; only light primaries
        // check Tools.isRTL for the flipped variant.
        if (Colors.isDarken(Integers.setWarnaPrimer()))
            return Tools.intDrawable("ic_back_white");
        else if (Tools.isRTL())
            return Tools.intDrawable("flip_back_button");
        else
            return Tools.intDrawable("ic_back_dark");
    }

    public static int iconMore() {
        if (Colors.isDarken(Integers.setWarnaPrimer()))
            return Tools.intDrawable("ic_more_white");
        else
            return Tools.intDrawable("ic_more_dark");
    }

    public static int menuSettings() {
        if (Colors.isDarken(Integers.setWarnaPrimer()))
            return Tools.getID("delta_menu_settings", "menu");
        else
            return Tools.getID("delta_menu_settings_light", "menu");
    }
}
