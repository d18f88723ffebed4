/*
 * Sets a fixed player version string on a PlaybackMetrics builder and returns that builder for
 * chaining.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackVersionHelper {

    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.18.7");
    }
}
