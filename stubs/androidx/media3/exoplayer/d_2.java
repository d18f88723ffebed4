// Stand-in for a media3 player internal under its R8 name, of a newer media3 than the 1.4.1 in this build (the library runs its own copy of these callbacks): called members only.
package androidx.media3.exoplayer;

import android.media.MediaFormat;

import androidx.media3.common.Format;

public class d_2 {
    /** The renderers, by index. */
    public app.callbacks.RendererHolder[] b;
    /** Told when a renderer becomes ready or stops being ready. */
    public analytics.PlaybackAnalytics y;

    /** A video frame is about to be shown. */
    public void e(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
    }
}
