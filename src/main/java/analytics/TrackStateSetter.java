/*
 * Marks a TrackChangeEvent builder's track as on with TRACK_STATE_ON.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateSetter {

    public static void markTrackActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }
}
