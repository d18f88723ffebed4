/*
 * Copies each buffering percentage that MediaPlayer reports into the video view's bufferPercent,
 * which getBufferPercent then returns.
 */
package app.player.ui2;

import android.media.MediaPlayer;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final MediaPlayerVideoView videoView;

    public BufferingUpdateListener(MediaPlayerVideoView mediaPlayerVideoView) {
        this.videoView = mediaPlayerVideoView;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        this.videoView.bufferPercent = i;
    }
}
