/*
 * Records each size the MediaPlayer reports on the video view. Only when both width and height are
 * positive does it request a layout and post the same kind of ea_2 runnable the prepared listener
 * posts, so zero sizes are stored but trigger nothing.
 */
package app.player.ui2;

import android.media.MediaPlayer;

import com.applovin.impl.ea_2;
import common.Logger2;

public final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final MediaPlayerVideoView player;

    public VideoSizeChangeListener(MediaPlayerVideoView player) {
        this.player = player;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        Logger2 logger = MediaPlayerVideoView.LOG;
        logger.debug("onVideoSizeChanged, width:" + width + ", height:" + height);
        MediaPlayerVideoView videoPlayerView = player;
        videoPlayerView.videoWidth = width;
        videoPlayerView.videoHeight = height;
        if (width > 0 && height > 0) {
            videoPlayerView.requestLayout();
            videoPlayerView.post(new ea_2(videoPlayerView, 3));
        }
    }
}
