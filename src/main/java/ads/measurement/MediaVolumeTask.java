/*
 * Reports a player volume change to the dispatcher's MediaEvents. The call is skipped when the
 * session has no media events.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;

public final class MediaVolumeTask implements Runnable {
    public final DownloadEventDispatcher owner;
    public final float volume;

    public MediaVolumeTask(DownloadEventDispatcher owner, float volume) {
        this.owner = owner;
        this.volume = volume;
    }

    @Override
    public void run() {
        DownloadEventDispatcher dispatcher = owner;
        AdMeasurer measurer = dispatcher;
        try {
            MediaEvents mediaEvents = measurer.mediaEvents;
            if (mediaEvents != null) {
                // The volume is passed as given, with no scaling. The SDK expects a player volume
                // between 0 and 1.
                mediaEvents.volumeChange(volume);
                AdMeasurer.log("onMediaVolumeChanged");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
