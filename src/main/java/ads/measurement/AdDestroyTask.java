/*
 * Ends an AdMeasurer's measurement session. It drops the session's event helpers, then finishes
 * the session if one exists.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.AdSession;

import adutil.AdLogger;

public final class AdDestroyTask implements Runnable {
    public final AdMeasurer owner;

    public AdDestroyTask(AdMeasurer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdMeasurer measurer = owner;
        try {
            // The helpers are nulled before finish. Any impression, click or media task that runs
            // afterwards then reads null and does nothing.
            measurer.mediaEvents = null;
            measurer.adEvents = null;
            AdSession s = measurer.adSession;
            if (s != null) {
                s.finish();
            }
            AdMeasurer.log("destroy");
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
