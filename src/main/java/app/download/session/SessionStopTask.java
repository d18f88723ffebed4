/*
 * Destroys the MRAID adapter's ad view, if it has one, and clears the adapter's reference to it.
 */
package app.download.session;

import app.mraid2.AdSessionHolder;
import adutil.AdLogger;

public final class SessionStopTask implements Runnable {
    public final MraidAdapter owner;

    public SessionStopTask(MraidAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MraidAdapter adapter = owner;
        try {
            AdSessionHolder mraidView = adapter.mraidView;
            if (mraidView != null) {
                mraidView.destroy();
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
        // The reference is cleared outside the try block, so it is dropped even when destroy
        // throws.
        adapter.mraidView = null;
    }
}
