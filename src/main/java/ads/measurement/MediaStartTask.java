/*
 * Reports the start of playback, with its duration and volume, to the dispatcher's MediaEvents.
 * Nothing happens when the session has no media events.
 */
package ads.measurement;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;

public final class MediaStartTask implements Runnable {
    public final DownloadEventDispatcher owner;
    public final float duration;
    public final float volume;

    public MediaStartTask(DownloadEventDispatcher owner, float duration, float volume) {
        this.owner = owner;
        this.duration = duration;
        this.volume = volume;
    }

    @Override
    public void run() {
        DownloadEventDispatcher dispatcher = owner;
        AdMeasurer measurer = dispatcher;
        try {
            MediaEvents mediaEvents = measurer.mediaEvents;
            if (mediaEvents != null) {
                // The SDK's start takes a duration in seconds, so the stored duration is divided
                // by 1000. For example, 15000 is reported as 15.0. Volume is passed through
                // unchanged.
                mediaEvents.start(duration / 1000f, volume);
                AdMeasurer.log("onMediaStarted");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
