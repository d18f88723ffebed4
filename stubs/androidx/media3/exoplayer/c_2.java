// Stand-in for the player implementation of an ad SDK's media3 fork under its R8 name (not rebuilt; the app plays through media3 itself): called members only.
package androidx.media3.exoplayer;

import androidx.media3.common.MediaMetadata;

public class c_2 {
    /** The implementation's log tag id. */
    public static int t0;
    /** The current media metadata. */
    public MediaMetadata U = MediaMetadata.EMPTY;

    /** The player's listeners. */
    public final util.ListenerList G = new util.ListenerList();

    /** Tells the listeners of an event. */
    public static final class a_2 {
        public static void a(util.ListenerList listeners, event.MediaEvent event) {
            listeners.notifyAll(event);
        }
    }

    /** The implementation's listener hub; this$0 is its player. */
    public final class b_2 {
        public final c_2 this$0 = c_2.this;
    }
}
