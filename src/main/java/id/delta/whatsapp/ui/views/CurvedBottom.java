/*
 * Fills a shape that runs along the view's top edge and whose lower edge bows down from half
 * height at the sides to the bottom in the middle, in the colour given to setColor.
 */
package id.delta.whatsapp.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A band in one colour whose bottom edge curves down to the middle.
 */
public class CurvedBottom extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CurvedBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // Draws again with the new colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.lineTo(w, 0);
        path.lineTo(w, h / 2f);
        // The control point sits at 1.5h, so the curve's middle point lands at h: for h = 100 the
        // sides are at 50 and the middle at 0.25*50 + 0.5*150 + 0.25*50 = 100.
        path.quadTo(w / 2f, h * 1.5f, 0, h / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
