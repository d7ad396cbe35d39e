/*
 * Image view that stops an animatable drawable when it is detached from its window and restarts it
 * on reattach, but only if it was running at detach time.
 */
package com.brisaren.stickers;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class StickerView extends android.support.v7.widget.AppCompatImageView {
    /**
     * Set only on detach while the drawable is Animatable. If the drawable is not animatable at
     * that moment, the previous value stays.
     */
    private boolean wasAnimating;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Starts the drawable only if it is Animatable and not already running; any other drawable is
     * left alone.
     */
    public final void startAnimation() {
        Drawable drawable = this.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable)drawable;
            if (!animatable.isRunning()) {
                animatable.start();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only what was running at the last detach, so a stopped animation stays stopped.
        if (this.wasAnimating) {
            this.startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = this.getDrawable();
        if (drawable instanceof Animatable) {
            // The running state is captured before stopping, since stop() would make isRunning()
            // return false.
            this.wasAnimating = ((Animatable)drawable).isRunning();
            if (this.wasAnimating) {
                Drawable drawable2 = this.getDrawable();
                if (drawable2 instanceof Animatable) {
                    Animatable animatable = (Animatable)drawable2;
                    if (animatable.isRunning()) {
                        animatable.stop();
                    }
                }
            }
        }
    }
}
