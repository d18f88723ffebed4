package ads.measurement;

import android.view.View;

import com.iab.omid.library.appodeal.adsession.AdEvents;

import adutil.EventBus;

/**
 * Measurer of a video ad: the player reports its progress here and each event is sent to the
 * session's media events in order.
 */
public class DownloadEventDispatcher extends AdMeasurer<View> {
    public Object trackingData;
    /** The VAST ad's verification events (handed on by VastEventsTask). */
    public java.util.List verificationEvents;

    public DownloadEventDispatcher() {
        super(false);
    }

    @Override
    public void onSessionPrepared(AdEvents adEvents) throws Throwable {
        // The impression of a video ad is sent when it is shown (onAdShown).
    }

    /** duration in milliseconds, volume from 0 to 1. */
    public void onMediaStarted(float duration, float volume) {
        EventBus.post(new MediaStartTask(this, duration, volume));
    }

    public void onMediaFirstQuartile() {
        EventBus.post(new MediaFirstQuartileTask(this));
    }

    public void onMediaMidpoint() {
        EventBus.post(new MediaMidpointTask(this));
    }

    public void onMediaThirdQuartile() {
        EventBus.post(new MediaThirdQuartileTask(this));
    }

    public void onMediaCompleted() {
        EventBus.post(new MediaCompleteTask(this));
    }

    public void onMediaPaused() {
        EventBus.post(new MediaPauseTask(this));
    }

    public void onMediaSkipped() {
        EventBus.post(new MediaSkipTask(this));
    }

    public void onMediaVolumeChanged(float volume) {
        EventBus.post(new MediaVolumeTask(this, volume));
    }
}
