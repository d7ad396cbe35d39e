/*
 * Pinch gestures scale the whole view between 1x and 4x by setting the view's own scale, not the
 * image's matrix.
 */
package com.gb;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image that pinching zooms, from its own size up to four times.
 */
public class TouchImage extends AppCompatImageView {
    private final ScaleGestureDetector detector;

    public TouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The current X scale times this step's factor, clamped: at 3.5x a factor of 1.2
                // gives 4.2, which is held at 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the scale detector, so this view has no tap or drag handling of its
        // own.
        return detector.onTouchEvent(event);
    }
}
