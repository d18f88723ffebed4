/*
 * Seeks a media player to the given time using seek mode 0.
 */
package app.compat;

import android.media.MediaPlayer;

public final class MediaPlayerSeekPreviousSync {
    public static void seekToPreviousSync(MediaPlayer player, long timeUs) {
        player.seekTo(timeUs, 0);
    }
}
