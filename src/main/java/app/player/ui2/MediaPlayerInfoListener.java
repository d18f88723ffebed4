/*
 * Translates MediaPlayer info events into the app's player callbacks. Buffering start and end set
 * the view's prepared flag and notify the listener, and rendering start may move the
 * LocalVideoPlayer into the Playing state. Every event, unknown codes included, is reported as
 * handled by returning true.
 */
package app.player.ui2;

import android.media.MediaPlayer;

import app.player.LocalVideoPlayer;
import app.player.PlayerEventListener;
import common.Logger2;
import model.PlayState;
import media.PlayerCallback;

public final class MediaPlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final MediaPlayerVideoView player;

    public MediaPlayerInfoListener(MediaPlayerVideoView player) {
        this.player = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        MediaPlayerVideoView videoPlayerView = player;
        // 701: buffering start, 702: buffering end, 3: video rendering start
        if (what == 701) {
            // prepared becomes true when buffering starts and false when it ends, before the
            // listener is told in each case.
            videoPlayerView.prepared = true;
            PlayerCallback playerCallback = videoPlayerView.listener;
            if (playerCallback != null) {
                ((PlayerEventListener) playerCallback).onBufferingStart();
            }
        } else if (what == 702) {
            videoPlayerView.prepared = false;
            PlayerCallback playerCallback = videoPlayerView.listener;
            if (playerCallback != null) {
                ((PlayerEventListener) playerCallback).onBufferingEnd();
            }
        } else if (what == 3) {
            PlayerCallback playerCallback = videoPlayerView.listener;
            if (playerCallback != null) {
                PlayerEventListener eventListener = (PlayerEventListener) playerCallback;
                Logger2 logger = LocalVideoPlayer.LOG;
                LocalVideoPlayer localVideoPlayer = eventListener.getPlayer();
                logger.debug("onRenderingStart, isPlaying: " + LocalVideoPlayer.isPlaying(localVideoPlayer));
                // Rendering start is ignored when the player is not in a valid state, and also
                // when it is valid but not playing. Only otherwise is the playback listener
                // notified, and that happens before the state is set to Playing.
                if (!localVideoPlayer.isInValidState()) {
                    logger.debug("VideoPlayer is in " + localVideoPlayer.state + ", cancel onRenderingStart handling.");
                } else if (LocalVideoPlayer.isPlaying(localVideoPlayer)) {
                    var playbackListener = localVideoPlayer.playbackListener;
                    if (playbackListener != null) {
                        playbackListener.onRenderingStarted();
                    }
                    localVideoPlayer.setState(PlayState.Playing);
                }
            }
        }
        return true;
    }
}
