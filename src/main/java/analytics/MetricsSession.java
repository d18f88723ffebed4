package analytics;

import android.media.metrics.PlaybackSession;

/** A playback's media metrics session: the platform session its player events are reported to. */
public final class MetricsSession {
    public final PlaybackSession playbackSession;

    public MetricsSession(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
