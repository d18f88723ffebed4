/*
 * Turns the cast layer's untyped play result into a success flag and delivers it to the caller on
 * the remote player's handler thread.
 */
package app.player;

import app.cast.ResultCallback2;
import app.pager.ReadyCallback;

/** Whether the cast device resumed playing, handed on on the player's handler thread. */
public final class CastPlayResultCallback implements ResultCallback2 {
    public final RemoteVideoPlayer remoteVideoPlayer;
    public final ReadyCallback callback;

    public CastPlayResultCallback(RemoteVideoPlayer remoteVideoPlayer, ReadyCallback callback) {
        this.remoteVideoPlayer = remoteVideoPlayer;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // Only Boolean.TRUE counts as success; null or any other object is reported as failure.
        boolean success = Boolean.TRUE.equals(result);
        remoteVideoPlayer.handler.post(() -> {
            if (success) {
                // Once clearing it, later position answers from the device may replace the stored
                // position again.
                remoteVideoPlayer.hasSeeked = false;
            }
            callback.onResult(success);
        });
    }
}
