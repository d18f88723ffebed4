/*
 * Reports playback reaching the midpoint to the dispatcher's MediaEvents, reached through its
 * AdMeasurer fields. The call is skipped when no media events exist, and SDK exceptions are logged
 * rather than propagated.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;

public final class MediaMidpointTask implements Runnable {
    public final DownloadEventDispatcher owner;

    public MediaMidpointTask(DownloadEventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadEventDispatcher dispatcher = owner;
        AdMeasurer measurer = dispatcher;
        try {
            MediaEvents mediaEvents = measurer.mediaEvents;
            if (mediaEvents != null) {
                mediaEvents.midpoint();
                AdMeasurer.log("onMediaMidpoint");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
