/*
 * Static helpers that paint a View or a support ActionBar with a solid ColorDrawable, and that
 * wrap a title in a span tinted with Colors.warnaAutoTitle().
 */
package id.delta.whatsapp.value;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import id.delta.whatsapp.utils.Colors;

public class ActionBars {

    /**
     * Any exception, including one from a null view, is printed and swallowed, so the caller gets
     * no sign that painting failed.
     */
    public static void setBackgroundDrawable(View view, int color){
        try {
            view.setBackgroundDrawable(new ColorDrawable(color));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setBackgroundDrawable(ActionBar view, int color){
        try {
            view.setBackgroundDrawable(new ColorDrawable(color));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The span covers the whole string, from index 0 to its length, with flags 0.
     */
    public static SpannableString setTitle(String title){
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(Colors.warnaAutoTitle()), 0, s.length(), 0);
        return s;
    }
}
