/*
 * Colors the activity's status bar from a stored preference and, on API 23 and later, switches to
 * dark status bar icons when that color is light, using the weighted brightness test in isDarken.
 */
package id.delta.whatsapp.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LightStatusBar {
    public static boolean isDarken(int color) {
        // Weights the channels 0.299, 0.587 and 0.114; for the default 0xff054d44 (5, 77, 68) the
        // weighted sum is about 54.4 of 255, so darkness is about 0.79.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // Exactly 0.5 counts as dark; white gives 0 and black gives 1.
        return darkness >= 0.5;
    }

    public static void setStatusBarView(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int defaultColor = 0xff054d44;
                SharedPreferences prefs = activity.getSharedPreferences("com.brisaren_gb", Activity.MODE_PRIVATE);
                int statusBarColor = prefs.getInt("chats_transparent_mode_sb_color_picker", defaultColor);
                Window window = activity.getWindow();
                // setStatusBarColor only takes effect with this flag set and the translucent flag
                // cleared.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(statusBarColor);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isDarken(statusBarColor)) {
                        // Replaces all system UI visibility flags with the light status bar flag
                        // alone.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!isDarken(statusBarColor)) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the window may keep only the steps done
            // before it.
            e.printStackTrace();
        }
    }
}
