/*
 * Sets the playback type value on a PlaybackMetrics builder supplied by the caller.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeHelper
{
    public static void applyPlaybackType(PlaybackMetrics.Builder metrics, int playbackType)
    {
        metrics.setPlaybackType(playbackType);
    }
}
