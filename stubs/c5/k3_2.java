// Stand-in for the media metrics listener of an ad SDK's media3 fork (R8 name; the app plays through media3 itself): called members only.
package c5;

import android.media.metrics.PlaybackSession;

/** Reports playback events of one session to the platform's media metrics. */
public class k3_2 {
    /** The platform session the events go to. */
    public PlaybackSession d;
}
