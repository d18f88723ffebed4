/*
 * Reports that the user skipped the media. Unlike the other media tasks, it accepts any AdMeasurer
 * rather than only a dispatcher. The call is skipped when no MediaEvents exists, and failures are
 * logged.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;

public final class MediaSkipTask implements Runnable {
    public final AdMeasurer owner;

    public MediaSkipTask(AdMeasurer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdMeasurer measurer = owner;
        try {
            MediaEvents mediaEvents = measurer.mediaEvents;
            if (mediaEvents != null) {
                mediaEvents.skipped();
                AdMeasurer.log("onMediaSkipped");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
