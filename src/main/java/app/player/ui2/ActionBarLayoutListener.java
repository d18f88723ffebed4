/*
 * Re-syncs a VideoActionBarView after each global layout pass. It refreshes the scroll indicators
 * first and then the visible items, so both reflect the sizes just laid out.
 */
package app.player.ui2;

import android.view.ViewTreeObserver;

import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

public final class ActionBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoActionBarView actionBar;

    public ActionBarLayoutListener(VideoActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void onGlobalLayout() {
        VideoActionBarView videoActionBarView = actionBar;
        videoActionBarView.updateScrollIndicators();
        videoActionBarView.updateVisibleItems();
    }
}
