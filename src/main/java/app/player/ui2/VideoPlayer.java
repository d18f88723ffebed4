package app.player.ui2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import media.PlayerCallback;

/**
 * Core video player interface.
 * Defines the contract for video playback including playback control,
 * state querying, view access, and event listener configuration.
 */
public interface VideoPlayer {

    /**
     * Get the player's root view.
     */
    View getView();

    /**
     * Get the current playback position.
     */
    long getPosition();

    /**
     * Get the total duration.
     */
    long getDuration();

    /**
     * Get the current buffer percentage.
     */
    int getBufferPercent();

    /**
     * Set the player event listener callback.
     */
    void setListener(PlayerCallback listener);

    /**
     * Open a media source for playback.
     */
    void open(Uri dataSource, final HashMap headers,
               final List extras);

    /**
     * Start or resume playback.
     */
    void play();

    /**
     * Pause playback.
     */
    void pause();

    /**
     * Release all player resources.
     */
    void release();

    /**
     * Seek to a specific position.
     * @param position target position
     */
    void seekTo(long position);

    /**
     * Mark the media as audio-only content.
     * @param isAudio true if the media is audio-only
     */
    void setIsAudio(boolean isAudio);

    /**
     * Mark the player as playing in the background.
     * @param isBackground true if the media is used for background playback
     */
    void setIsBackground(boolean isBackground);

    /**
     * Capture the current frame as a Bitmap.
     */
    Bitmap captureFrame();

    /**
     * Set playback speed.
     * @param speed playback speed multiplier (e.g. 1.0f for normal speed)
     */
    void setPlaySpeed(float speed);

    /**
     * Check whether the player has been prepared and is ready for playback.
     */
    boolean isPrepared();

    /**
     * Check whether the player is currently playing.
     */
    boolean isPlaying();

    /**
     * Get the video width.
     */
    int getVideoWidth();

    /**
     * Get the video height.
     */
    int getVideoHeight();

    /**
     * show() and hide() take no arguments and report nothing, so callers track visibility
     * themselves.
     */
    void show();

    void hide();
}
