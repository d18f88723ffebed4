/*
 * Posted by onAdShown to report one impression through the measurer's AdEvents. If no session has
 * been prepared yet, the impression is dropped and nothing is logged.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.AdEvents;

import adutil.AdLogger;

public final class ImpressionTask implements Runnable {
    public final AdMeasurer owner;

    public ImpressionTask(AdMeasurer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdMeasurer measurer = owner;
        try {
            AdEvents adEvents = measurer.adEvents;
            if (adEvents != null) {
                adEvents.impressionOccurred();
                AdMeasurer.log("onAdShown");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
