/*
 * Judges each media-info poll. A positive duration means the cast device has the media, so it
 * records the playback start time and asks for playback. Zero or a negative value returns control
 * to waitForMediaInfo with the unchanged start time, which either polls again or gives up at the
 * time limit.
 */
package zenvitia.controller;

import android.os.SystemClock;

import app.cast.ResultCallback2;
import app.player.LocalVideoCastResultCallback;
import common.Logger2;
import playback.PlayCallbackAdapter;

public final class MediaDurationCallback implements ResultCallback2 {

    public final LocalVideoCastResultCallback callback;
    public final ZenviTiaController controller;
    public final long startTime;

    public MediaDurationCallback(ZenviTiaController controller, long startTime, LocalVideoCastResultCallback callback) {
        this.controller = controller;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        Long mediaDuration = (Long) result;
        long elapsed = SystemClock.elapsedRealtime();
        long startTime = this.startTime;

        Logger2 logger = ZenviTiaController.log;
        // Elapsed time is measured from the original start; for example, start 10000 and now 11500
        // logs elapsed=1500ms.
        logger.info("playNetworkVideo: checking media duration, duration=" + mediaDuration + "ms, elapsed=" + (elapsed - startTime) + "ms");

        long duration = mediaDuration;
        ZenviTiaController controller = this.controller;
        LocalVideoCastResultCallback callback = this.callback;
        if (duration > 0L) {
            logger.info("playNetworkVideo: media duration available (" + mediaDuration + "ms), video ready, calling play()");
            logger.info("playNetworkVideo: video confirmed ready, calling play()");
            // The controller's startTime is reset to now to mark when playback was requested. The
            // local startTime only timed the wait.
            controller.startTime = SystemClock.elapsedRealtime();
            controller.castDevice.isPlaying(new PlayCallbackAdapter(callback));
        } else {
            logger.info("playNetworkVideo: media duration not available yet, continue waiting");
            controller.waitForMediaInfo(callback, startTime);
        }
    }
}
