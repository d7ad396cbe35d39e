/*
 * Resolves theme colors from preferences. The primary or accent color uses its picked value only
 * when its check flag is set, and otherwise falls back to the default in Colors. The status bar,
 * FAB and FAB icon colors are derived from these.
 */
package id.delta.whatsapp.value;

import id.delta.whatsapp.utils.Colors;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Themes;

public class Integers {

    public static int setWarnaPrimer(){
        int warna;
        if (Prefs.getBoolean("key_delta_primary_check", false)){
            warna = Prefs.getInt("key_delta_primary_picker", Colors.primaryColor);
        }else {
            warna = Colors.primaryColor;
        }
        return warna;
    }

    public static int setWarnaAccent(){
        int warna;
        if (Prefs.getBoolean("key_delta_accent_check", false)){
            warna = Prefs.getInt("key_delta_accent_picker", Colors.accentColor);
        }else {
            warna = Colors.accentColor;
        }
        return warna;
    }

    /**
     * A dark resolved primary gives that primary at alpha 25. A light one falls back to the
     * default Colors.primaryColor, not to the chosen color.
     */
    public static int setPrimerWarnaAccent(){

        if (Colors.isDarken(setWarnaPrimer())) {
            return Colors.alphaColor(setWarnaPrimer(), 25);
        } else {
            return Colors.primaryColor;
        }
    }

    public static int setWarnaStatusBar(){
        return Colors.alphaColor(setWarnaPrimer(), Themes.setStatusBarAlpha());
    }

    /**
     * The icon is white on a dark FAB color and the title color on a light one.
     */
    public static int setWarnaFabIcon(){
        int icon;
        if (Colors.isDarken(setWarnaFab())){
            icon = Colors.warnaPutih;
        }else {
            icon = Colors.warnaTitle;
        }
        return icon;
    }

    /**
     * This key has no check flag, so an unset value falls back to the resolved accent.
     */
    public static int setWarnaFab(){
        return Prefs.getInt("floatingbtn_bg_color_picker", setWarnaAccent());
    }
}
