/*
 * Resolves chat bubble drawables from preferences. bubbleDrawable maps the style stored under
 * KEY_BUBBLE and a side index to a drawable resource id. The eight Drawable getters load that id
 * either tinted through Tools.colorDrawable or untinted from the resources of l.instance.context.
 * Incoming and outgoing bubbles are tinted only when their check key is true, using the color
 * saved under their picker key. The pressed variants always tint with Colors.warnaPress.
 */
package id.delta.whatsapp.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.brisaren.core.l;

public class Bubble {
    public static final String KEY_BUBBLE = "key_delta_bubble_style";
    public static final String KEY_OUTBUBBLE_PICKER = "key_delta_outbubble_picker";
    public static final String KEY_OUTBUBBLE_CHECK = "key_delta_outbubble_check";
    public static final String KEY_INBUBBLE_PICKER = "key_delta_inbubble_picker";
    public static final String KEY_INBUBBLE_CHECK = "key_delta_inbubble_check";

    private Bubble() {
    }

    public static int warnaOut() {
        return Prefs.getInt(KEY_OUTBUBBLE_PICKER, Colors.warnaOutBubble);
    }

    public static int warnaIn() {
        return Prefs.getInt(KEY_INBUBBLE_PICKER, Colors.warnaPutih);
    }

    public static int bubbleDrawable(int side) {
        // The style is stored as a string and parsed here, so a non-numeric saved value makes
        // Integer.parseInt throw NumberFormatException.
        int style = Integer.parseInt(Prefs.getString(KEY_BUBBLE, "0"));
        // These start as 0 to 3, so a style outside 0 to 6 leaves them unchanged and the method
        // returns the side index itself instead of a resource id.
        int in_normal = 0;
        int in_normal_x = 1;
        int out_normal = 2;
        int out_normal_x = 3;

        // Styles 1 and 2 use one drawable for both the normal and the _ext slot of each side.
        switch (style) {
            case 0:
                in_normal = Tools.intDrawable("balloon_incoming_normal");
                in_normal_x = Tools.intDrawable("balloon_incoming_normal_ext");
                out_normal = Tools.intDrawable("balloon_outgoing_normal");
                out_normal_x = Tools.intDrawable("balloon_outgoing_normal_ext");
                break;
            case 1:
                in_normal = Tools.intDrawable("delta_bubble_rounded_in");
                in_normal_x = Tools.intDrawable("delta_bubble_rounded_in");
                out_normal = Tools.intDrawable("delta_bubble_rounded_out");
                out_normal_x = Tools.intDrawable("delta_bubble_rounded_out");
                break;
            case 2:
                in_normal = Tools.intDrawable("balloon_incoming_normal_ext");
                in_normal_x = Tools.intDrawable("balloon_incoming_normal_ext");
                out_normal = Tools.intDrawable("balloon_outgoing_normal_ext");
                out_normal_x = Tools.intDrawable("balloon_outgoing_normal_ext");
                break;
            case 3:
                in_normal = Tools.intDrawable("delta_bubble_apple_in");
                in_normal_x = Tools.intDrawable("delta_bubble_apple_in_ext");
                out_normal = Tools.intDrawable("delta_bubble_apple_out");
                out_normal_x = Tools.intDrawable("delta_bubble_apple_out_ext");
                break;
            case 4:
                in_normal = Tools.intDrawable("delta_bubble_material_in");
                in_normal_x = Tools.intDrawable("delta_bubble_material_in_ext");
                out_normal = Tools.intDrawable("delta_bubble_material_out");
                out_normal_x = Tools.intDrawable("delta_bubble_material_out_ext");
                break;
            case 5:
                in_normal = Tools.intDrawable("delta_bubble_wp_in");
                in_normal_x = Tools.intDrawable("delta_bubble_wp_in_ext");
                out_normal = Tools.intDrawable("delta_bubble_wp_out");
                out_normal_x = Tools.intDrawable("delta_bubble_wp_out_ext");
                break;
            case 6:
                in_normal = Tools.intDrawable("delta_bubble_wp_in");
                in_normal_x = Tools.intDrawable("delta_bubble_wp_in_ext");
                out_normal = Tools.intDrawable("delta_bubble_wp_out");
                // Style 6 differs from style 5 only in this outgoing _ext slot, which names
                // delta_bubble_wp_ext.
                out_normal_x = Tools.intDrawable("delta_bubble_wp_ext");
                break;
        }
        // Sides 0 and 1 are incoming normal and _ext, and sides 2 and 3 are outgoing normal and
        // _ext; for example, style 3 with side 3 returns the id of delta_bubble_apple_out_ext.
        switch (side) {
            case 0:
                return in_normal;
            case 1:
                return in_normal_x;
            case 2:
                return out_normal;
            case 3:
                return out_normal_x;
        }
        // Any other side falls through and is returned unchanged, so side 7 returns 7.
        return side;
    }

    public static Drawable inNormal() {
        // When the check is on, the drawable is passed to Tools.colorDrawable with warnaIn and
        // PorterDuff SRC_IN mode.
        if (Prefs.getBoolean(KEY_INBUBBLE_CHECK, false))
            return Tools.colorDrawable(bubbleDrawable(0), warnaIn(), PorterDuff.Mode.SRC_IN);
        else {
            // Otherwise the resource is loaded as is through the single-argument
            // Resources.getDrawable, which is deprecated.
            return l.instance.context.getResources().getDrawable(bubbleDrawable(0));
        }
    }

    public static Drawable inNormalX() {
        if (Prefs.getBoolean(KEY_INBUBBLE_CHECK, false))
            return Tools.colorDrawable(bubbleDrawable(1), warnaIn(), PorterDuff.Mode.SRC_IN);
        else {
            return l.instance.context.getResources().getDrawable(bubbleDrawable(1));
        }
    }

    public static Drawable outNormal() {
        if (Prefs.getBoolean(KEY_OUTBUBBLE_CHECK, false))
            return Tools.colorDrawable(bubbleDrawable(2), warnaOut(), PorterDuff.Mode.SRC_IN);
        else {
            return l.instance.context.getResources().getDrawable(bubbleDrawable(2));
        }
    }

    public static Drawable outNormalX() {
        if (Prefs.getBoolean(KEY_OUTBUBBLE_CHECK, false))
            return Tools.colorDrawable(bubbleDrawable(3), warnaOut(), PorterDuff.Mode.SRC_IN);
        else {
            return l.instance.context.getResources().getDrawable(bubbleDrawable(3));
        }
    }

    public static Drawable inPress() {
        // Pressed states ignore the check and picker keys and always use Colors.warnaPress.
        return Tools.colorDrawable(bubbleDrawable(0), Colors.warnaPress, PorterDuff.Mode.SRC_IN);
    }

    public static Drawable inPressX() {
        return Tools.colorDrawable(bubbleDrawable(1), Colors.warnaPress, PorterDuff.Mode.SRC_IN);
    }

    public static Drawable outPress() {
        return Tools.colorDrawable(bubbleDrawable(2), Colors.warnaPress, PorterDuff.Mode.SRC_IN);
    }

    public static Drawable outPressX() {
        return Tools.colorDrawable(bubbleDrawable(3), Colors.warnaPress, PorterDuff.Mode.SRC_IN);
    }
}
