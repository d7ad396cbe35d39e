/*
 * Frame layout that claims every touch event in onInterceptTouchEvent, so none of its child views
 * ever gets a touch.
 */
package com.brisaren.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchDiscardLayout
extends FrameLayout {
    public TouchDiscardLayout(Context context) {
        super(context);
    }

    public TouchDiscardLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TouchDiscardLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Returning true for every event takes the whole gesture away from the children before they
     * see it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }
}
