/*
 * Forwards the end of playback from the platform MediaPlayer to the video view's listener, cast to
 * PlayerEventListener. With no listener set, the completion is dropped.
 */
package app.player.ui2;

import android.media.MediaPlayer;

import app.player.PlayerEventListener;
import media.PlayerCallback;

public final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayerVideoView player;

    public MediaPlayerCompletionListener(MediaPlayerVideoView player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PlayerCallback playerCallback = player.listener;
        if (playerCallback != null) {
            ((PlayerEventListener) playerCallback).onPlaybackCompleted();
        }
    }
}
