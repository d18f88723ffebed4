/*
 * Receives the duration lookup for the player. On success it stores the duration and reports it to
 * each page listener. When a ready player goes from no known duration to a positive one, it also
 * cancels pending work.
 */
package app.pager;

import app.player.BooleanCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PageIndexCallback implements BooleanCallback {
    public final VideoPlayerController player;

    public PageIndexCallback(VideoPlayerController player) {
        this.player = player;
    }

    @Override
    public void onResult(Object result, boolean success) {
        // The cast runs before the destroyed check, so result must be a Long here even when the
        // player is gone.
        Long duration = (Long) result;
        if (player.destroyed) return;
        if (success) {
            // Kept to detect the first move from an unknown (zero) to a known duration.
            long previousDuration = player.duration;

            player.duration = duration;

            CopyOnWriteArrayList<PageListener> listeners = player.pageListeners;

            if (!listeners.isEmpty()) {
                for (PageListener listener : listeners) {
                    if (listener == null) continue;
                    try {
                        listener.onDuration(duration);
                    } catch (Exception e) {
                        VideoPlayerController.LOG.d("Error in UIPageCallback", e);
                    }
                }
            }

            if (player.ready) {
                // For example, previous 0 and new 120000 cancels; previous 5000 and new 6000 does
                // not.
                if (previousDuration <= 0 && duration > 0) {
                    VideoPlayerController.cancelPending();
                }
            }
        }
    }
}
