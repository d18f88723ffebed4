/*
 * Finishes a restore attempt for a weakly held player. It first runs and clears any deferred load.
 * It then either restores playback or, on failure, tells each page listener the current index with
 * a state of -1.
 */
package app.pager;

import app.player.PlaybackResultCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public final class RestoreCallback implements PlaybackResultCallback {

    public final VideoPlayerController.WeakPlayerRef holder;
    public final int position;

    public RestoreCallback(VideoPlayerController.WeakPlayerRef holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onResult(boolean success) {
        final VideoPlayerController player = holder.ref.get();
        // Nothing happens if the player has been collected or destroyed.
        if (player == null || player.destroyed) return;

        final DeferredLoadTask pending = player.pendingTask;
        if (pending != null) {
            pending.run();
            // Cleared after running, so the same deferred load does not run again.
            player.pendingTask = null;
        }

        if (success) {
            // A positive position, for example 3, passes true; 0 or a negative position passes
            // false.
            player.restorePlayback(position > 0);
        } else {
            CopyOnWriteArrayList<PageListener> listeners = player.pageListeners;

            if (!listeners.isEmpty()) {
                for (PageListener listener : listeners) {
                    if (listener == null) continue;

                    try {
                        listener.onPageChanged(player.currentIndex, -1);
                    } catch (Exception e) {
                        VideoPlayerController.LOG.d("Error in UIPageCallback", e);
                    }
                }
            }
        }
    }
}
