/*
 * Receives the outcome of a seek started from the media session callback. It clears the service's
 * pending seek position and logs success or failure together with the target position.
 */
package app.player;

import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;

public final class SeekResultCallback implements PlaybackResultCallback {

    public final MediaSessionCallback owner;
    public final long position;

    public SeekResultCallback(MediaSessionCallback owner, long position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(boolean success) {
        // Cleared before the outcome is checked, so a failed seek also resets the field to -1.
        owner.service.pendingSeekPosition = -1L;
        var posMs = position;
        if (success) {
            VideoBackgroundPlayService.logger.info("Seek to: " + posMs + " success");
            return;
        }
        VideoBackgroundPlayService.logger.error("Seek to: " + posMs + " failed", null);
    }
}
