/*
 * Reports a media pause to the dispatcher's MediaEvents, reached through its AdMeasurer fields.
 * The call is skipped when the session has no media events, and SDK exceptions are logged rather
 * than propagated.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;

public final class MediaPauseTask implements Runnable {
    public final DownloadEventDispatcher owner;

    public MediaPauseTask(DownloadEventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadEventDispatcher dispatcher = owner;
        AdMeasurer measurer = dispatcher;
        try {
            MediaEvents mediaEvents = measurer.mediaEvents;
            if (mediaEvents != null) {
                mediaEvents.pause();
                AdMeasurer.log("onMediaPaused");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
