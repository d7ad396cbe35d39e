/*
 * Supplies preference keys and derived colors for the home screen's toolbar icons, tabs and
 * floating action button, and applies the button colors to ImageViews. Each color getter reads a
 * boolean check key and, only when it is true, the matching picker color; otherwise it falls back
 * to a theme color from Colors. The tinting methods apply warnaFabIcon to the image and warnaFab
 * to the mutated background drawable, both with SRC_ATOP.
 */
package id.delta.whatsapp.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.gb.atnfas.GB;
import com.brisaren.HomeActivity;

public class Home {
    public static final String KEY_FABTYPE = "key_delta_fabtype";
    public static final String GB_FABTYPE = "gb_fab_type";
    public static final String KEY_FABSET_VIEW = "key_delta_fabset_view";
    public static final String KEY_FABSIZE = "key_delta_fabsize";
    public static final String GB_FABSIZE = "fab_style_size";
    public static final String KEY_FABPOSISI = "key_delta_fabpposisi";
    public static final String GB_FABPOSISI = "fab_style_gravity";
    public static final String KEY_FABMENU_VIEW = "key_delta_fabmenu_view";
    public static final String KEY_FABLOG_VIEW = "key_delta_fablog_view";
    public static final String KEY_FABRESTART_VIEW = "key_delta_fabrestart_view";
    public static final String KEY_FABCHAT_VIEW = "key_delta_fabanynumb_view";
    public static final String KEY_FABLABEL = "key_delta_fablabel";
    public static final String KEY_FABLABEL_POSITION = "key_delta_label_position";
    public static final String KEY_TABVIEW = "key_delta_tabview";
    public static final String KEY_PROFILE = "key_delta_home_profile";
    public static final String KEY_INDICATOR_PICKER = "key_delta_indicator_picker";
    public static final String KEY_INDICATOR_CHECK = "key_delta_indicator_check";
    public static final String KEY_TOOLBARICON_PICKER = "key_delta_toolbaricon_picker";
    public static final String KEY_TOOLBARICON_CHECK = "key_delta_toolbaricon_check";
    public static final String KEY_TABSELECT_PICKER = "key_delta_tabselect_picker";
    public static final String KEY_TABSELECT_CHECK = "key_delta_tabselect_check";
    public static final String KEY_UNSELECT_PICKER = "key_delta_tabunselect_picker";
    public static final String KEY_UNSELECT_CHECK = "key_delta_tabunselect_check";
    public static final String KEY_BIGDRAWER = "key_delta_big_drawer";
    public static final String KEY_BACKGROUND_PICKER = "key_delta_homebg_picker";
    public static final String KEY_BACKGROUND_CHECK = "key_delta_homebg_check";
    public static final String KEY_BOTTOMNAV = "key_delta_bottomnavigation";

    public static int warnaIconToolbar() {
        if (Prefs.getBoolean(KEY_TOOLBARICON_CHECK, false))
            return Prefs.getInt(KEY_TOOLBARICON_PICKER, Colors.warnaAutoTitle());
        else
            return Colors.warnaAutoTitle();
    }

    public static int warnaTabSelected() {
        if (Prefs.getBoolean(KEY_TABSELECT_CHECK, false))
            return Prefs.getInt(KEY_TABSELECT_PICKER, Colors.warnaAutoSubtitle());
        else
            return Colors.warnaAutoSubtitle();
    }

    public static int warnaTabUnselected() {
        if (Prefs.getBoolean(KEY_UNSELECT_CHECK, false))
            return Prefs.getInt(KEY_UNSELECT_PICKER, Colors.warnaAutoSubtitle());
        else
            return Colors.warnaAutoSubtitle();
    }

    public static int warnaFab() {
        if (Prefs.getBoolean("floatingbtn_bg_color_check", false))
            return Prefs.getInt("floatingbtn_bg_color_picker", Colors.primaryColor);
        else
            return Colors.primaryColor;
    }

    public static int warnaFabIcon() {
        if (Prefs.getBoolean("floatingbtn_pencil_color_check", false))
            return Prefs.getInt("floatingbtn_pencil_color_picker", Colors.warnaTitle);
        else
            return Colors.warnaTitle;
    }

    public static int warnaAutoIconFab() {
        // Chooses white or the dark title color to contrast with the effective fab color; a dark
        // custom fab color yields warnaPutih.
        return Colors.isDarken(warnaFab()) ? Colors.warnaPutih : Colors.warnaTitle;
    }

    public static boolean getFabType() {
        // Returns true only when the stored type string parses to 0. The default "0" makes it true
        // when nothing is saved, and a non-numeric value throws NumberFormatException.
        return Integer.parseInt(Prefs.getString(GB_FABTYPE, "0")) == 0;
    }

    public static void tintFab(ImageView imageView, HomeActivity activity) {
        imageView.setColorFilter(warnaFabIcon(), PorterDuff.Mode.SRC_ATOP);
        // A view without a background throws NullPointerException at mutate; NewGroupButton checks
        // for null and this method does not.
        Drawable circleDrawable = imageView.getBackground();
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // views that share the same drawable resource.
        circleDrawable.mutate();
        circleDrawable.setColorFilter(warnaFab(), PorterDuff.Mode.SRC_ATOP);
    }

    public static void e(ImageView imageView, HomeActivity activity) {
        // Delegates to tintFab with the same arguments.
        tintFab(imageView, activity);
    }

    public static void NewGroupButton(ImageView ic_fab_dialpad) {
        ic_fab_dialpad.setColorFilter(warnaFabIcon(), PorterDuff.Mode.SRC_ATOP);
        Drawable background = ic_fab_dialpad.getBackground();
        // A view without a background gets only the icon tint.
        if (background != null) {
            background.mutate();
            background.setColorFilter(warnaFab(), PorterDuff.Mode.SRC_ATOP);
            // Sets the mutated, filtered background back on the view.
            ic_fab_dialpad.setBackgroundDrawable(background);
        }
    }

    public static void tintDialpadIcon(ImageView ic_fab_dialpad, int iconRes) {
        // Only the white dialpad icon is tinted; any other resource keeps its own colors.
        if (GB.ic_dialpad_white != iconRes) return;
        ic_fab_dialpad.setColorFilter(warnaFabIcon(), PorterDuff.Mode.SRC_ATOP);
    }
}
