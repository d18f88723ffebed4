/*
 * Sets the network transfer duration in milliseconds on a PlaybackMetrics builder, without
 * conversion.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsSetter {
    public static void applyNetworkTransferDuration(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setNetworkTransferDurationMillis(durationMs);
    }
}
