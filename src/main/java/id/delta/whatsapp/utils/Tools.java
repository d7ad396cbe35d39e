/*
 * Looks up resource ids by name and type in the package of the context held by l.instance. Builds
 * small helpers on that context: tinted drawables, dp to pixels, screen size, layout direction and
 * short toasts. Every lookup by name goes through getID, so a missing resource comes back as id 0
 * instead of an error at lookup time.
 */
package id.delta.whatsapp.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.brisaren.core.l;

/**
 * Resources looked up by name in the app package, and small view helpers.
 */
public class Tools {
    private Tools() {
    }

    public static Context context() {
        // Every helper that takes no context argument needs this field to be set before it runs.
        return l.instance.context;
    }

    /**
     * An unknown name gives 0.
     */
    public static int getID(String name, String type) {
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    public static int intDrawable(String name) {
        return getID(name, "drawable");
    }

    public static int intId(String name) {
        return getID(name, "id");
    }

    public static int intLayout(String name) {
        return getID(name, "layout");
    }

    public static int intStyle(String name) {
        return getID(name, "style");
    }

    public static int intXml(String name) {
        return getID(name, "xml");
    }

    public static int intColor(String name) {
        return getID(name, "color");
    }

    public static String getString(String name) {
        // A name that isn't found gives id 0, and getString(0) throws Resources.NotFoundException.
        return context().getString(getID(name, "string"));
    }

    /**
     * A mutated copy of the drawable, so the filter stays on this copy.
     */
    public static Drawable colorDrawable(int drawable, int color, PorterDuff.Mode mode) {
        // Without mutate, the filter would go onto state shared by every drawable loaded from the
        // same resource and recolour all of them.
        Drawable d = context().getResources().getDrawable(drawable).mutate();
        d.setColorFilter(color, mode);
        return d;
    }

    public static Drawable colorDrawable(String drawable, int color, PorterDuff.Mode mode) {
        return colorDrawable(intDrawable(drawable), color, mode);
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 16 dp at density 2.0 gives 32.0; the cast then drops any fraction, so 16 dp at
        // density 1.5 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static boolean isRTL() {
        // Reads the direction from the app resources' configuration, not from any view's own
        // layout direction.
        return context().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void showToast(String text) {
        Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
    }
}
