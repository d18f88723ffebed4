/*
 * Handles the outcome of a seek on the video player. It clears the load and seek flags. On success
 * it records the target timestamp, updates the position and resumes playback. Finally it reports
 * the result to the wrapped callback.
 */
package app.pager;

import app.player.PlaybackResultCallback;

public final class LoadCompleteCallback implements PlaybackResultCallback {
    public final VideoPlayerController player;
    public final com.google.android.gms.ads.internal.util.client.a_2 callback;
    public final long timestamp;

    public LoadCompleteCallback(VideoPlayerController player, com.google.android.gms.ads.internal.util.client.a_2 callback, long timestamp) {
        this.player = player;
        this.callback = callback;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(boolean result) {
        // A destroyed player still has its in-progress flags cleared, and the callback always
        // receives false, whatever the result was.
        if (player.destroyed) {
            player.loadInProgress = false;
            player.seekInProgress = false;
            callback.a(false);
            return;
        }
        player.loadInProgress = false;
        player.seekInProgress = false;
        // tuning is reset only on this live-player path.
        player.tuning = false;
        if (result) {
            // On success the target timestamp becomes the seek position before the position is
            // updated, and the playback paused for the drag goes on.
            player.seekPosition = timestamp;
            player.seekDone = true;
            player.updatePosition(false, true);
            player.resume(false, true);
        }
        // The callback gets the raw result, after any resume on success has run.
        callback.a(result);
    }
}
