/*
 * Marks the dispatcher's media as completed and reports completion to its MediaEvents. The
 * dispatcher is handled through the AdMeasurer fields it inherits.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;
import adutil.EventBus;

public final class MediaCompleteTask implements Runnable {
    public final DownloadEventDispatcher owner;

    public MediaCompleteTask(DownloadEventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadEventDispatcher dispatcher = owner;
        AdMeasurer measurer = dispatcher;
        try {
            // The flag is set before the null check, so it records completion even when the
            // session has no media events.
            measurer.mediaCompleted.compareAndSet(false, true);
            MediaEvents mediaEvents = measurer.mediaEvents;
            if (mediaEvents != null) {
                mediaEvents.complete();
                AdMeasurer.log("onMediaCompleted");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
