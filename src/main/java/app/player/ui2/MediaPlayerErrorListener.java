/*
 * Handles MediaPlayer errors for the video view and reports each error from the current player to
 * its listener as code 1. It always returns true, so the platform treats the error as handled and
 * does not follow it with a completion callback.
 */
package app.player.ui2;

import android.media.MediaPlayer;

import app.player.PlayerEventListener;
import common.Logger2;
import media.PlayerCallback;
import text.StringFormatter;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayerVideoView player;

    public MediaPlayerErrorListener(MediaPlayerVideoView player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2 logger = MediaPlayerVideoView.LOG;
        MediaPlayerVideoView videoPlayerView = this.player;
        // An error from a player other than the view's current one is logged and returned as
        // handled without reaching the listener.
        if (mediaPlayer != videoPlayerView.player) {
            logger.debug("OnErrorListener: Error from old MediaPlayer (switching playback), ignored");
            return true;
        }
        try {
            // Probes the player with getCurrentPosition. If that throws IllegalStateException, the
            // error is logged with the exception; otherwise it is logged without one, and both
            // paths report the same code.
            mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException illegalStateException) {
            logger.error(StringFormatter.format(what, extra,
                    "OnErrorListener: MediaPlayer in illegal state but OnErrorListener triggered, what=",
                    ", extra="), illegalStateException);
            if (videoPlayerView.listener != null) {
                ((PlayerEventListener) videoPlayerView.listener).onError(1);
            }
            return true;
        }
        logger.error(StringFormatter.format(what, extra, "OnErrorListener: what=", ", extra="), null);
        PlayerCallback playerCallback = videoPlayerView.listener;
        if (playerCallback != null) {
            ((PlayerEventListener) playerCallback).onError(1);
        }
        return true;
    }
}
