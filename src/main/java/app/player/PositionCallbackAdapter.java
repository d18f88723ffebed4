/*
 * Passes a cast device's duration reply to a PageIndexCallback on the remote player's handler, and
 * caches positive values on the player.
 */
package app.player;

import app.cast.ResultCallback2;
import app.pager.PageIndexCallback;

/** The cast device's duration, handed on on the player's handler thread. */
public final class PositionCallbackAdapter implements ResultCallback2 {
    public final RemoteVideoPlayer remoteVideoPlayer;
    public final PageIndexCallback callback;

    public PositionCallbackAdapter(RemoteVideoPlayer remoteVideoPlayer, PageIndexCallback callback) {
        this.remoteVideoPlayer = remoteVideoPlayer;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        Long duration = (Long) result;
        remoteVideoPlayer.handler.post(() -> {
            // Only a positive duration replaces the cached one, so a reply of 0 or null keeps the
            // last known length.
            if (duration != null && duration > 0) {
                remoteVideoPlayer.duration = duration;
            }
            // Null is passed as 0 with false. A reply of 0 is passed as 0 with true.
            callback.onResult(duration != null ? duration : 0L, duration != null);
        });
    }
}
