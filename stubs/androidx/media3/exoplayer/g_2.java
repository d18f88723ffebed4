// Stand-in for media3's queue of media periods under its R8 name (package-private in the library, which runs its own copy of these callbacks): called members only.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;

public class g_2 {
    /** Told of each change of the queue. */
    public AnalyticsCollector c;
}
