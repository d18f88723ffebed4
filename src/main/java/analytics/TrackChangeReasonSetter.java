/*
 * Sets the track change reason int on a TrackChangeEvent builder, passing it through unchanged.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeReasonSetter {

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, final int trackChangeReason) {
        builder.setTrackChangeReason(trackChangeReason);
    }
}
