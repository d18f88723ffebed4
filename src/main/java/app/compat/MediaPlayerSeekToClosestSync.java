/*
 * Seeks a media player to the given time using seek mode 2.
 */
package app.compat;

import android.media.MediaPlayer;

public final class MediaPlayerSeekToClosestSync {
    public static void seekToClosestSync(MediaPlayer player, long timeUs) {
        player.seekTo(timeUs, 2);
    }
}
