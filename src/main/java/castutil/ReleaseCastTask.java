package castutil;

import session.CastSession;
import webcast.MediaControl;

/**
 * Ends the web cast session when the network no longer allows casting: the session's files and
 * order are dropped and the page status is cleared.
 */
public final class ReleaseCastTask implements Runnable {
    @Override
    public final void run() {
        CastSession.Holder.INSTANCE.clear();
        MediaControl.reset();
        MediaControl.setState(0);
    }
}
