/*
 * Seeks a media player to the given time using seek mode 3.
 */
package app.compat;

import android.media.MediaPlayer;

public final class MediaPlayerSeekToClosest {
    public static void seekToClosest(MediaPlayer player, long timeUs) {
        player.seekTo(timeUs, 3);
    }
}
