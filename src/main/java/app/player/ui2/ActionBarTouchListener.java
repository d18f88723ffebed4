/*
 * Ends the scrolling state that ActionBarScrollListener begins. When a touch gesture on the action
 * bar finishes, the isScrolling flag is cleared and the host controller restarts its pending hide
 * of the controls.
 */
package app.player.ui2;

import android.view.MotionEvent;
import android.view.View;

import app.player.ActionBarListener;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

public final class ActionBarTouchListener implements View.OnTouchListener {
    public final VideoActionBarView actionBar;

    public ActionBarTouchListener(VideoActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // ACTION_UP or ACTION_CANCEL ends a scroll gesture
        if (action == 1 || action == 3) {
            VideoActionBarView videoActionBarView = actionBar;
            // The flag check makes the restart happen once per gesture, and taps that never
            // scrolled leave the hide timer alone.
            if (videoActionBarView.isScrolling) {
                videoActionBarView.isScrolling = false;
                VideoActionBarView.ScrollStateListener scrollStateListener = videoActionBarView.scrollStateListener;
                if (scrollStateListener != null) {
                    ((ActionBarListener) scrollStateListener).host.startPendingToHideControls();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own scrolling and click
        // handling still run.
        return false;
    }
}
