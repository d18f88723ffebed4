/*
 * Sets the stream source int on a PlaybackMetrics builder, unchanged.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class StreamSourceSetter {

    public static void applyStreamSource(PlaybackMetrics.Builder builder, final int streamSource) {
        builder.setStreamSource(streamSource);
    }
}
