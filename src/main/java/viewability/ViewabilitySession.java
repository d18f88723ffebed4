/*
 * Base for ad viewability sessions that delegate to an AdSessionManager. A null manager, or one
 * reporting measurement disabled, makes isDisabled() true, and stopSession then does nothing.
 * Otherwise stopSession asks the manager to stop the current session and logs a RuntimeException
 * instead of throwing it.
 */
package viewability;

import java.util.ArrayList;

import app.utils.AppLogger;

public abstract class ViewabilitySession {
    public Object adSession;
    public final adsession.AdSessionManager manager;
    public Object session;

    public ViewabilitySession(adsession.AdSessionManager manager) {
        new ArrayList<>();
        this.manager = manager;
    }

    public final boolean isDisabled() {
        adsession.AdSessionManager sessionManager = this.manager;
        return sessionManager == null || !sessionManager.isViewabilityMeasurementEnabled();
    }


    public final void stopSession() {
        if (isDisabled()) {
            return;
        }

        //stop adSession
        if (session != null) {
            try {
                manager.stopAdSession(session);
            } catch (RuntimeException e) {
                AppLogger.logError("NextGenViewabilityAdSession", e.getMessage(), null);
            }
            // The session is cleared even after a failed stop, so a repeated call finds null and
            // skips the manager.
            session = null;
        }
    }
}
