/*
 * Clears the keep-screen-on flag from a video player activity's window when run, logging any
 * exception instead of passing it to the caller.
 */
package app.player2;

import io.bidmachine.nativead.view.VideoPlayerActivity;

import adutil.AdLogger;

public final class ClearFlagRunnable implements Runnable {
    public final VideoPlayerActivity activity;

    public ClearFlagRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 128 is FLAG_KEEP_SCREEN_ON.
            activity.getWindow().clearFlags(128);
        } catch (Exception e) {
            AdLogger.logError(e);
        }
    }
}
