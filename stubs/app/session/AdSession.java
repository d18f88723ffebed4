// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an ad
// session; it is never opened here (no ad is served), so it tracks nothing.
package app.session;

import java.lang.ref.WeakReference;

public final class AdSession {
    public final app.util.LogTag tag = new app.util.LogTag("AdSession");
    public final Tracker tracker = new Tracker();
    public boolean released;

    public static void release(AdSession session) {
        session.released = true;
    }

    public static final class Tracker {
        public boolean ready;

        public boolean isReady() {
            return ready;
        }
    }

    /** A weak handle on a session. */
    public static class SessionRef implements app.ads.AdSessionHandle {
        public final WeakReference<AdSession> ref;

        public SessionRef(AdSession session) {
            this.ref = new WeakReference<>(session);
        }
    }
}
