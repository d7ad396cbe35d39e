/*
 * Holds theme colors, loaded from named color resources through GB.getColor, and helpers that
 * derive colors from them. isDarken is the brightness test that Auto and Home use to choose light
 * or dark assets. warnaAutoTitle and warnaAutoSubtitle apply that test to the primary color from
 * Integers.setWarnaPrimer. The seen and unseen colors follow a preference pattern: a boolean check
 * key enables a stored picker color, and otherwise a default is returned.
 */
package id.delta.whatsapp.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.gb.atnfas.GB;

import id.delta.whatsapp.value.Integers;

public class Colors {
    /**
     * These are evaluated once, when Colors is first initialized; nothing in this class updates
     * them afterwards.
     */
    public static int warnaPutih_2 = GB.getColor("white2"),
            BlueSummary = GB.getColor("BlueSummary"),
            common_signin_btn_light_text_focused = GB.getColor("common_signin_btn_light_text_focused"),
            GreenTitle = GB.getColor("GreenTitle"),
            GreenBtnColor = GB.getColor("GreenBtnColor"),
            hearth_black2 = GB.getColor("hearth_black2"),
            hearth_bg = GB.getColor("hearth_bg"),
            hearth_black = GB.getColor("hearth_black"),
            hearth_gry = GB.getColor("hearth_gry"),
            icons_green = GB.getColor("icons_green"),
            category_blue_night = GB.getColor("category_blue_night"),
            category_green_night = GB.getColor("category_green_night"),
            primaryColor = GB.getColor("primary"),
            accentColor = GB.getColor("accent"),
            primary_dark = GB.getColor("primary_dark"),
            warnaPutih = GB.getColor("delta_white"),
            warnaHitam = GB.getColor("delta_black"),
            warnaTitle = GB.getColor("delta_darkicon"),
            warnaPutih50 = GB.getColor("delta_white50"),
            warnaHitam50 = GB.getColor("delta_black50"),
            warnaOutBubble = GB.getColor("delta_outcolor"),
            warnaPress = GB.getColor("delta_pressed"),
            warnaLightBackground = GB.getColor("delta_lightbg"),
            warnaDarkBackground = GB.getColor("delta_darkbg"),
            warnaNightBackground = GB.getColor("twitter_night");

    private Colors() {
    }

    /**
     * Alpha a color with a variable alpha ( from 0 to 255 )
     */
    public static int alphaColor(int color, int alpha) {
        // Alpha 0 returns the input untouched, including its own alpha byte.
        if (alpha == 0) {
            return color;
        }
        // iAlpha is the fraction of each channel kept, so each channel is darkened toward black by
        // alpha/255 and rounded. For example, alpha 51 gives iAlpha 0.8, and a red channel of 200
        // becomes 160.
        final float iAlpha = 1.0f - (alpha / (float) 255);
        final int RED = (color >> 16) & 0xff;
        final int GREEN = (color >> 8) & 0xff;
        final int BLUE = (color) & 0xff;
        int R = (int) ((RED * iAlpha) + 0.5);
        int G = (int) ((GREEN * iAlpha) + 0.5);
        int B = (int) ((BLUE * iAlpha) + 0.5);
        // For any nonzero alpha the result is fully opaque, and the input's alpha byte is
        // discarded.
        return 0xff << 24 | R << 16 | G << 8 | B;
    }

    public static boolean isDarken(int color) {
        // Uses the luma weights 0.299, 0.587 and 0.114. Pure red gives a darkness of 1 - 0.299 =
        // 0.701 and counts as dark, while mid grey 128 gives about 0.498 and counts as light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    public static int warnaAutoTitle() {
        return isDarken(Integers.setWarnaPrimer()) ? warnaPutih : warnaTitle;
    }

    public static int warnaAutoSubtitle() {
        return isDarken(Integers.setWarnaPrimer()) ? warnaPutih50 : warnaHitam50;
    }

    public static void animateBetweenColors(final View viewToAnimateItBackground, final int colorFrom, final int colorTo, int durationInMs) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // A single ColorDrawable is reused for every frame and only recolored.
            ColorDrawable colorDrawable = new ColorDrawable(colorFrom);

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                colorDrawable.setColor((Integer) animator.getAnimatedValue());
                viewToAnimateItBackground.setBackgroundDrawable(colorDrawable);
            }

        });
        // A negative duration leaves the ValueAnimator's default duration in place.
        if (durationInMs >= 0)
            colorAnimation.setDuration(durationInMs);
        colorAnimation.start();
    }

    public static int seenColor() {
        if (Prefs.getBoolean("key_delta_seencolor_check", false))
            return Prefs.getInt("key_delta_seencolor_picker", -4473148);
        else return -4473148;
    }

    public static int unseenColor() {
        if (Prefs.getBoolean("key_delta_unseencolor_check", false))
            return Prefs.getInt("key_delta_unseencolor_picker", accentColor);
        else return accentColor;
    }
}
