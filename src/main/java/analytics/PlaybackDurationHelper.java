/*
 * Sets the media duration, in milliseconds, on a PlaybackMetrics builder supplied by the caller.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackDurationHelper
{
    public static void applyMediaDuration(PlaybackMetrics.Builder metrics, long mediaDurationMillis)
    {
        metrics.setMediaDurationMillis(mediaDurationMillis);
    }
}
