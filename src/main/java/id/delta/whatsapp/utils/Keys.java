/*
 * Collects the constants the package shares: string keys for preference screens and stored
 * settings, default values for the font and theme settings, and integer identifiers numbered 1 to
 * 14.
 */
package id.delta.whatsapp.utils;

public class Keys {
    /**
     * The private constructor blocks instantiation, since every member is a static constant.
     */
    private Keys(){}
    /**
     * These ten screen keys follow the pattern delta_key_<name>_prefs, while the setting keys from
     * KEY_THEME on use key_delta_<name> instead.
     */
    public static final String KEY_MAIN = "delta_key_main_prefs";
    public static final String KEY_CLEAN = "delta_key_clean_prefs";
    public static final String KEY_ABOUT = "delta_key_about_prefs";
    public static final String KEY_LOCK = "delta_key_lock_prefs";
    public static final String KEY_FONT = "delta_key_font_prefs";
    public static final String KEY_NOTIF = "delta_key_notif_prefs";
    public static final String KEY_OTHER = "delta_key_other_prefs";
    public static final String KEY_MEDIA = "delta_key_media_prefs";
    public static final String KEY_WIDGET = "delta_key_widget_prefs";
    public static final String KEY_MESSAGE = "delta_key_message_prefs";
    public static final String KEY_THEME = "key_delta_theme";
    public static final String KEY_CUSTOM = "key_delta_customtheme";
    public static final String KEY_PRIMER_CHECK = "key_delta_primary_check";
    public static final String KEY_PRIMER_PICKER = "key_delta_primary_picker";
    public static final String KEY_ACCENT_CHECK = "key_delta_accent_check";
    public static final String KEY_ACCENT_PICKER = "key_delta_accent_picker";
    public static final String KEY_GRAYSCALE = "key_delta_grayscale";
    public static final String KEY_TINTNAVBAR = "key_delta_navibar";
    /**
     * Four keys, one per corner: left top, right top, left bottom and right bottom.
     */
    public static final String KEY_LTOP = "key_delta_left_top";
    public static final String KEY_RTOP ="key_delta_right_top";
    public static final String KEY_LBOT ="key_delta_left_bottom";
    public static final String KEY_RBOT ="key_delta_right_bottom";
    public static final String KEY_CIRCLE = "key_delta_circle";
    public static final String KEY_COLORBORDER = "key_delta_border_color";
    public static final String KEY_WEIGHTBORDER = "key_delta_border_weight";
    public static final String KEY_TRANSLUCENT = "key_delta_translucent";
    /**
     * Unlike the other setting keys, this one carries no delta prefix.
     */
    public static final String KEY_GBFONT = "gb_font";
    public static final String DEFAULT_FONT = "default.ttf";
    /**
     * The default theme is stored as the string "0", not as an integer.
     */
    public static final String DEFAULT_THEME = "0";
    /**
     * The PREF_ integers run from 1 to 14 without gaps or repeats, so each stays distinct when
     * compared by value; a new one should take an unused number such as 15.
     */
    public static final int PREF_MAIN = 1;
    public static final int PREF_MESSAGE = 2;
    public static final int PREF_NOTIF = 3;
    public static final int PREF_OTHER = 4;
    public static final int PREF_CLEAN = 5;
    public static final int PREF_MEDIA = 6;
    public static final int PREF_WIDGET = 7;
    public static final int PREF_HOME_OTHER = 8;
    public static final int PREF_HOME_TEXT = 9;
    public static final int PREF_HOME_CONTACT = 10;
    public static final int PREF_HOME_CALL = 11;
    public static final int PREF_HOME_STAR = 12;
    public static final int PREF_CHAT_HEADER = 13;
    public static final int PREF_CHAT_PICT = 14;

}
