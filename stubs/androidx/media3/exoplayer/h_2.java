// Stand-in for media3's list of playing media sources under its R8 name (private in the library, which runs its own copy of these callbacks): called members only.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaSourceEventListener;

public class h_2 {
    /** Where the sources' load events go. */
    public MediaSourceEventListener h;

    /** The list's event forwarder; this$0 is its list. */
    public final class a_2 {
        public final h_2 this$0 = h_2.this;
    }
}
