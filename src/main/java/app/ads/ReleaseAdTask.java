/*
 * A runnable that releases an AdSession through its SessionRef, and skips the release when the
 * reference no longer yields a session.
 */
package app.ads;

import app.icons.AdRunnable;

import app.session.AdSession;

public final class ReleaseAdTask implements AdRunnable {

    public final AdSessionHandle ref;

    public ReleaseAdTask(AdSession.SessionRef ref) {
        this.ref = ref;
    }

    @Override
    public void run() {
        AdSession adSession = (AdSession) ((AdSession.SessionRef) ref).ref.get();
        if (adSession != null) {
            AdSession.release(adSession);
        }
    }
}
