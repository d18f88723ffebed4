/*
 * Self-rescheduling runnable that refreshes a VideoPlayerBarView with the controller's duration,
 * position, title and pause state. It stops for good as soon as the bar has no controller or the
 * controller is not ready, because that return skips the next post.
 */
package app.player.ui2;

import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;
import model.PlayState;
import app.cursor.DataCursor;
import rs.LogHolder;
import app.pager.VideoPlayerController;

public final class ProgressUpdater implements Runnable {
    public final VideoPlayerBarView bar;

    public ProgressUpdater(final VideoPlayerBarView bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        final VideoPlayerBarView bar = this.bar;
        final VideoPlayerController ctrl = VideoPlayerBarView.controllerOf(bar);
        if (ctrl == null || !ctrl.ready) {
            return;
        }
        // A null title falls back to the cursor's name at currentIndex when that index is in
        // range. Otherwise an empty title is shown.
        String title = ctrl.title;
        if (title == null) {
            final DataCursor cur = ctrl.cursor;
            if (cur != null) {
                final int idx = ctrl.currentIndex;
                if (idx >= 0 && idx < cur.getCount()) {
                    title = cur.getName(idx);
                }
            }
        }
        final DataCursor cur2 = ctrl.cursor;
        if (cur2 != null) {
            final int idx2 = ctrl.currentIndex;
            if (idx2 >= 0 && idx2 < cur2.getCount()) {
                // The same bounds check applies here, so logging is skipped for an index of -1 or
                // one past the end.
                LogHolder.logAt(cur2, idx2);
            }
        }
        if (title == null) {
            title = "";
        }
        bar.updatePlayInfo(ctrl.duration, ctrl.position, title, ctrl.playState == PlayState.Pause);
        // Refreshes the bar once a second while the player stays ready
        bar.handler.postDelayed(this, 1000L);
    }
}
