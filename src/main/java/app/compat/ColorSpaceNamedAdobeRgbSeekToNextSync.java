/*
 * Returns ADOBE_RGB's enum position and seeks a media player to the given time using seek mode 1.
 */
package app.compat;

import android.graphics.ColorSpace;
import android.media.MediaPlayer;

public final class ColorSpaceNamedAdobeRgbSeekToNextSync {
    public static int getOrdinal() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static void seekToNextSync(MediaPlayer player, long timeUs) {
        player.seekTo(timeUs, 1);
    }
}
