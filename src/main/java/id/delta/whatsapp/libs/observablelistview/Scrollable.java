/*
 * Contract for a view that reports scrolling to ObservableScrollViewCallbacks listeners, can
 * scroll to or report a vertical offset, and accepts a ViewGroup for touch interception.
 */
package id.delta.whatsapp.libs.observablelistview;

import android.view.ViewGroup;

public interface Scrollable {
    /**
     * Deprecated; the add and remove pair below allows more than one listener.
     */
    @Deprecated
    void setListScrollViewCallbacks(ObservableScrollViewCallbacks observeScrollViewCallbacks);
    void addScrollViewCallbacks(ObservableScrollViewCallbacks observeScrollViewCallbacks);
    void removeScrollViewCallbacks(ObservableScrollViewCallbacks observeScrollViewCallbacks);
    void clearScrollViewCallbacks();
    void scrollVerticallyTo(int y);
    int getCurrentScrollY();
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
