/*
 * Sets the player name "ExoPlayerLib" on a PlaybackMetrics builder and returns the builder for
 * chaining.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackPlayerHelper {

    public static PlaybackMetrics.Builder applyPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }
}
