/*
 * Sets the network bytes read on a PlaybackMetrics builder, passing the long through unchanged.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackBytesSetter {

    public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, final long networkBytesRead) {
        builder.setNetworkBytesRead(networkBytesRead);
    }
}
