/*
 * Sets the codec name string on a TrackChangeEvent builder without returning the builder.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackCodecHelper {

    public static void applyCodecName(TrackChangeEvent.Builder
                                          builder, String value) {
        builder.setCodecName(value);
    }
}
