/*
 * Sets the video width on a TrackChangeEvent builder, returning nothing.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackWidthHelper {

    public static void applyWidth(TrackChangeEvent.Builder builder, int value) {
        builder.setWidth(value);
    }
}
