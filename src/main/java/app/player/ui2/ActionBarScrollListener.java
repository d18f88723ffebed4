/*
 * Reacts to scroll changes of a VideoActionBarView. The first real move of a gesture sets its
 * isScrolling flag and cancels any pending auto-hide of the player controls, and every callback
 * refreshes indicators and visible items. ActionBarTouchListener clears the flag again when the
 * gesture ends.
 */
package app.player.ui2;

import android.view.View;

import app.player.ActionBarListener;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

public final class ActionBarScrollListener implements View.OnScrollChangeListener {
    public final VideoActionBarView actionBar;

    public ActionBarScrollListener(VideoActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        VideoActionBarView videoActionBarView = this.actionBar;
        if (!videoActionBarView.isScrolling) {
            // Equal old and new offsets are not a move, so a callback that reports no change never
            // enters the scrolling state.
            if (scrollX != oldScrollX || scrollY != oldScrollY) {
                videoActionBarView.isScrolling = true;
                VideoActionBarView.ScrollStateListener scrollStateListener = videoActionBarView.scrollStateListener;
                if (scrollStateListener != null) {
                    ((ActionBarListener) scrollStateListener).host.cancelPendingHideControls();
                }
            }
        }
        videoActionBarView.updateScrollIndicators();
        videoActionBarView.updateVisibleItems();
    }
}
