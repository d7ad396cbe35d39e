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

/**
 * Shows a dialog with a curved accent header and an accent triangle appended under the top view.
 */
public class DialogAbout {
    Context context;

    public DialogAbout(Context c){
        context = c;
    }

    public void show(){
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
            View alertLayout = layoutInflater.inflate(Tools.intLayout("delta_about_view"), null);
            android.app.Dialog mBottomSheetDialog = new android.app.Dialog(context, Tools.intStyle("NewDialog"));
            mBottomSheetDialog.setContentView(alertLayout);

            LinearLayout mContent = alertLayout.findViewById(Tools.intId("mContent"));
            // setBackground exists from API 16. Older versions need setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                mContent.setBackground(Tools.colorDrawable("delta_dialog_about", Themes.sheetBackground(), PorterDuff.Mode.SRC_IN));
            } else {
                mContent.setBackgroundDrawable(Tools.colorDrawable("delta_dialog_about", Themes.sheetBackground(), PorterDuff.Mode.SRC_IN));
            }

            CurvedBottom mCurved = alertLayout.findViewById(Tools.intId("mCurvedView"));
            mCurved.setColor(Integers.setWarnaAccent());

            LinearLayout mHolder = alertLayout.findViewById(Tools.intId("mTopView"));
            ImageView imge = new ImageView(context);
            imge.setLayoutParams(new LinearLayout.LayoutParams(-1, Tools.dpToPx(context, 30)));

            // The triangle is 84% of the screen width, truncated. A 1080 px screen gives 907 px
            // (from 907.2), and the bitmap is 30 dp tall.
            int screenWidth = Tools.getScreenSize(context).x;
            int imgWidth = (int) (((double) screenWidth) * 0.84d);

            imge.setImageBitmap(createTriangel(imgWidth, Tools.dpToPx(context, 30)));

            mHolder.addView(imge);
            mBottomSheetDialog.show();
        }catch (Exception e){
            Tools.showToast("Error showing dialog, please contact developer");
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a zero or negative size, because Bitmap.createBitmap throws on those. The
     * ImageView then shows nothing.
     */
    private Bitmap createTriangel(int width, int height) {
        return (width <= 0 || height <= 0) ? null : getBitmap(width, height, Integers.setWarnaAccent());
    }

    private Bitmap getBitmap(int width, int height, int backgroundColor) {
        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        // Flag 1 is ANTI_ALIAS_FLAG, which smooths the slanted edges.
        Paint paint = new Paint(1);
        paint.setColor(backgroundColor);
        Path path = new Path();
        // A downward triangle: the top edge spans the full width and the apex sits at bottom
        // centre. width / 2 is integer division.
        path.moveTo(0.0f, 0.0f);
        path.lineTo((float) width, 0.0f);
        path.lineTo((float) (width / 2), (float) height);
        path.close();
        canvas.drawPath(path, paint);
        return drawBitmap;
    }
}
