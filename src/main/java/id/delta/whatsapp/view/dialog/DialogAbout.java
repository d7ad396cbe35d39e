/*
 * Shows an about dialog themed from preferences. The content gets a tinted background drawable, a
 * curved view takes the accent color, and a downward-pointing triangle in the accent color is
 * added to the top view. The triangle's bitmap is 84 percent of the screen width wide and 30 dp
 * tall.
 */
package id.delta.whatsapp.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import id.delta.whatsapp.ui.views.CurvedBottom;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.value.Integers;

public class DialogAbout {
    /**
     * Used for inflation, for building the dialog and for sizing; the constructor sets it once.
     */
    Context context;

    public DialogAbout(Context c){
        context = c;
    }

    public void show(){
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayout = layoutInflater.inflate(Tools.intLayout("delta_about_view"), null);
            android.app.Dialog dialog = new android.app.Dialog(context, Tools.intStyle("NewDialog"));
            dialog.setContentView(alertLayout);

            LinearLayout mContent = alertLayout.findViewById(Tools.intId("mContent"));
            // setBackground only exists from API 16 (JELLY_BEAN), so older versions use
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mContent.setBackground(Tools.colorDrawable("delta_dialog_about", Themes.sheetBackground(), PorterDuff.Mode.SRC_IN));
            } else {
                mContent.setBackgroundDrawable(Tools.colorDrawable("delta_dialog_about", Themes.sheetBackground(), PorterDuff.Mode.SRC_IN));
            }

            CurvedBottom mCurved = alertLayout.findViewById(Tools.intId("mCurvedView"));
            mCurved.setColor(Integers.setWarnaAccent());

            LinearLayout mHolder = alertLayout.findViewById(Tools.intId("mTopView"));
            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(context, 30)));

            int screenWidth = Tools.getScreenSize(context).x;
            // For example, a 1080 px wide screen gives 907 px, because 1080 × 0.84 = 907.2 and the
            // int cast truncates it.
            int imgWidth = (int) (screenWidth * 0.84d);

            image.setImageBitmap(createTriangle(imgWidth, Tools.dpToPx(context, 30)));

            mHolder.addView(image);
            dialog.show();
        }catch (Exception e){
            Tools.showToast("Error showing dialog, please contact developer");
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a zero or negative size, which Bitmap.createBitmap would reject.
     * setImageBitmap(null) then leaves the image empty.
     */
    private Bitmap createTriangle(int width, int height) {
        return (width <= 0 || height <= 0) ? null : getBitmap(width, height, Integers.setWarnaAccent());
    }

    /**
     * Fills a triangle with corners at the top-left, the top-right and the bottom-center, so it
     * points down. Pixels outside it stay transparent. With width 907, the tip sits at x 453,
     * because width / 2 is integer division.
     */
    private Bitmap getBitmap(int width, int height, int backgroundColor) {
        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        // ANTI_ALIAS_FLAG smooths the slanted edges.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(width, 0.0f);
        path.lineTo(width / 2, height);
        path.close();
        canvas.drawPath(path, paint);
        return drawBitmap;
    }
}
