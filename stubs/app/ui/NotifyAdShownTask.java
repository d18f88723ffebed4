// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): tells
// the session that its ad was shown.
package app.ui;

import app.session.AdSession;

public final class NotifyAdShownTask implements Runnable {
    public final AdSession session;
    public final int kind;

    public NotifyAdShownTask(AdSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        session.tracker.ready = false;
    }
}
