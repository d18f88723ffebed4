/*
 * Reports to the dispatcher's MediaEvents, reached through its AdMeasurer fields, that playback
 * passed the first quartile. The call is skipped when the session has no native media events, and
 * SDK exceptions are logged rather than rethrown.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;

public final class MediaFirstQuartileTask implements Runnable {
    public final DownloadEventDispatcher owner;

    public MediaFirstQuartileTask(DownloadEventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadEventDispatcher dispatcher = owner;
        AdMeasurer measurer = dispatcher;
        try {
            MediaEvents mediaEvents = measurer.mediaEvents;
            if (mediaEvents != null) {
                mediaEvents.firstQuartile();
                AdMeasurer.log("onMediaFirstQuartile");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
