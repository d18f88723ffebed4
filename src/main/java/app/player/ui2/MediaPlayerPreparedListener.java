/*
 * Once the MediaPlayer is prepared, stores the video size on the view and requests a new layout
 * only when both dimensions are positive. It then posts an ea_2 runnable to the view and finally
 * tells the listener that playback is prepared.
 */
package app.player.ui2;

import android.media.MediaPlayer;

import app.player.PlayerEventListener;
import com.applovin.impl.ea_2;
import media.PlayerCallback;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayerVideoView player;

    public MediaPlayerPreparedListener(MediaPlayerVideoView player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayerVideoView videoPlayerView = player;
        try {
            videoPlayerView.videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            videoPlayerView.videoHeight = videoHeight;
            if (videoPlayerView.videoWidth > 0 && videoHeight > 0) {
                videoPlayerView.requestLayout();
            }
        } catch (Exception exception) {
            MediaPlayerVideoView.LOG.error("onPrepared getVideoSize", exception);
        }
        videoPlayerView.post(new ea_2(videoPlayerView, 3));
        PlayerCallback playerCallback = videoPlayerView.listener;
        if (playerCallback != null) {
            ((PlayerEventListener) playerCallback).onPrepared();
        }
    }
}
