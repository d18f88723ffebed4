/*
 * Sets the bitrate on a TrackChangeEvent builder; the builder is not returned.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackBitrateHelper {

    public static void applyBitrate(TrackChangeEvent.Builder builder, int value) {
        builder.setBitrate(value);
    }
}
