/*
 * Runs when a seek asked from the media notification ends. It clears the service's pending seek,
 * stamps the end time, and republishes the session state from the shared player controller.
 */
package app.player;

import android.os.SystemClock;

import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import model.PlayState;

/** A seek asked from the media notification ended: the session's state follows the player again. */
public final class SeekCompletionCallback implements PlaybackResultCallback {
    public final MediaSessionCallback owner;
    public final long target;

    public SeekCompletionCallback(MediaSessionCallback owner, long target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onResult(boolean success) {
        VideoBackgroundPlayService service = owner.service;
        // -1 marks that no seek is pending. The timestamp records when the seek finished.
        service.seekPosition = -1L;
        service.seekTimestamp = SystemClock.elapsedRealtime();
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        // 2 is chosen only when a controller exists and is paused. No controller, or any other
        // state, gives 3.
        int state = controller != null && controller.playState == PlayState.Pause ? 2 : 3;
        // The position sent is the seek target on success and -1 on failure.
        VideoBackgroundPlayService.updatePlaybackState(service, state, success ? target : -1L);
    }
}
