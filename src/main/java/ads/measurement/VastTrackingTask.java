/*
 * Copies tracking information from a VAST ad source onto a DownloadEventDispatcher. When the
 * parsed ad is present, its event list is forwarded in a posted VastEventsTask. The source's
 * tracking data is then stored on the dispatcher.
 */
package ads.measurement;

import io.bidmachine.iab.vast.processor.VastAd;

import java.util.ArrayList;

import adutil.AdLogger;
import adutil.EventBus;
import vast.VastAdSource;

public final class VastTrackingTask implements Runnable {
    public final DownloadEventDispatcher owner;
    public final VastAdSource source;

    public VastTrackingTask(DownloadEventDispatcher owner, VastAdSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        VastAdSource source = this.source;
        DownloadEventDispatcher dispatcher = owner;
        try {
            // events stays null when the source has no parsed ad. In that case no VastEventsTask
            // is posted, but trackingData is still copied.
            ArrayList events = null;
            VastAd vastAd = source.vastAd;
            if (vastAd != null) {
                events = vastAd.l;
            }

            // If posting throws, the assignment below is skipped and the dispatcher keeps its
            // previous trackingData.
            try {
                if (events != null) {
                    EventBus.post(new VastEventsTask(dispatcher, events));
                }
                dispatcher.trackingData = source.trackingData;
            } catch (Throwable t) {
                AdLogger.logError(t);
            }

        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
