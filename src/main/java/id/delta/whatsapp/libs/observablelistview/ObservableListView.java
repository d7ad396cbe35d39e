/*
 * Reports the list's scroll offset to every registered callback on each scroll change, and sorts
 * each finished touch by comparing the offset at its down event with the offset at its up or
 * cancel event. The offset is an estimate that counts all rows at the height of the first attached
 * child, and scrollVerticallyTo runs the same estimate in reverse. The dragging flag, set from
 * down until up or cancel, goes along with each scroll report.
 */
package id.delta.whatsapp.libs.observablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that tells its callbacks how far it has scrolled and, when a touch ends, which way: UP
 * when the list moved on to later rows, DOWN when it moved back.
 */
public class ObservableListView extends ListView implements Scrollable {
    private final List<ObservableScrollViewCallbacks> callbacks = new ArrayList<>();
    private int scrollY;
    private int downScrollY;
    private boolean dragging;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Kept so that getCurrentScrollY returns the last value without measuring again.
        scrollY = computeScrollY();
        for (ObservableScrollViewCallbacks c : callbacks) {
            // The second argument is always false here: this view never reports a first scroll.
            c.onScrollChanged(scrollY, false, dragging);
        }
    }

    /** The rows above the first one shown are counted at that row's height. */
    private int computeScrollY() {
        View first = getChildAt(0);
        // Example: first visible position 3, row height 100 and top -40 give 3*100 + 40 = 340;
        // with no child, as in an empty list, the offset is 0.
        return first == null ? 0 : getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                downScrollY = computeScrollY();
                for (ObservableScrollViewCallbacks c : callbacks) {
                    c.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int now = computeScrollY();
                // A larger offset means later rows: 340 at down and 500 at up gives UP; an equal
                // offset gives STOP.
                ScrollState state = now > downScrollY ? ScrollState.UP : now < downScrollY ? ScrollState.DOWN : ScrollState.STOP;
                for (ObservableScrollViewCallbacks c : callbacks) {
                    c.onUpOrCancelMotionEvent(state);
                }
                break;
        }
        // The callbacks run before the list handles the event, so they see the offset from before
        // this event's own scrolling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setListScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Afterwards this listener is the only one.
        clearScrollViewCallbacks();
        addScrollViewCallbacks(listener);
    }

    @Override
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Duplicates are not filtered out: a listener added twice is called twice.
        callbacks.add(listener);
    }

    @Override
    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks.remove(listener);
    }

    @Override
    public void clearScrollViewCallbacks() {
        callbacks.clear();
    }

    @Override
    public void scrollVerticallyTo(int y) {
        View first = getChildAt(0);
        if (first != null && first.getHeight() > 0) {
            // Reverses computeScrollY: y = 340 with rows of 100 selects position 3 with its top at
            // -40. Nothing happens while no row is laid out or the row has zero height, which also
            // keeps the division from dividing by zero.
            setSelectionFromTop(y / first.getHeight(), -(y % first.getHeight()));
        }
    }

    @Override
    public int getCurrentScrollY() {
        return scrollY;
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
    }
}
