/*
 * Base for measurers that pass ad lifecycle callbacks to an Open Measurement session. Most
 * callbacks wrap their work in Runnables handed to EventBus.post. Those tasks read the shared
 * adSession, adEvents and mediaEvents fields, which stay null until startSession assigns them, so
 * any event that arrives earlier is dropped. A container reported before the session exists is
 * kept in adViewRef and registered when startSession runs. Subclasses receive the created AdEvents
 * in onSessionPrepared.
 */
package ads.measurement;

import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.appodeal.adsession.AdEvents;
import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.AdSessionConfiguration;
import com.iab.omid.library.appodeal.adsession.AdSessionContext;
import com.iab.omid.library.appodeal.adsession.ErrorType;
import com.iab.omid.library.appodeal.adsession.media.InteractionType;
import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import adutil.AdLogger;
import adutil.EventBus;
import aderror.AdErrorInfo;
import admeasure.AdMeasurerListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdMeasurer<AdView extends View> implements AdMeasurerListener<AdView> {


    /**
     * When true, onAdShown returns without queuing an ImpressionTask.
     */
    public final boolean deferred;
    /**
     * Flipped from false to true by the first non-deferred onAdShown, so repeated show callbacks
     * queue at most one impression.
     */
    public final AtomicBoolean impressionSent;
    /**
     * Set to true by MediaCompleteTask whether or not a MediaEvents instance exists.
     */
    public final AtomicBoolean mediaCompleted;

    /**
     * Holds a container that arrived before the session existed. It is a weak reference so a
     * discarded view can still be collected, and startSession clears it.
     */
    public WeakReference<View> adViewRef;
    public AdSession adSession;
    public AdEvents adEvents;
    /**
     * Created only when the configuration makes native code the media-events owner. Otherwise it
     * stays null and the click and media tasks skip their calls.
     */
    public MediaEvents mediaEvents;

    public AdMeasurer(boolean deferred) {
        this.deferred = deferred;
        this.impressionSent = new AtomicBoolean(false);
        this.mediaCompleted = new AtomicBoolean(false);
    }

    @Override
    public final void onAdViewAttached(AdView adView) {

    }

    @Override
    public void onError(AdErrorInfo errorInfo) {
        // The info's message is always forwarded as ErrorType.GENERIC, whatever error it
        // describes.
        EventBus.post(new AdErrorTask(this, ErrorType.GENERIC, errorInfo.message));
    }


    @Override
    final public void onAdViewReady(final ViewGroup container) {
        EventBus.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // With a running session the container is registered at once. Otherwise it is
                    // parked in adViewRef for startSession to register later.
                    AdSession s = adSession;
                    if (s != null) {
                        s.registerAdView(container);
                        log("registerAdView");
                    } else {
                        adViewRef = new WeakReference<>(container);
                    }
                } catch (Throwable t) {
                    AdLogger.logError(t);
                }
            }
        });
    }

    @Override
    public void onAdViewLoaded(AdView adView) {

    }

    @Override
    public final void onAdShown() {
        // compareAndSet is evaluated only when not deferred. The first such call flips the flag
        // and posts the task; later calls see true and return.
        if (deferred || !impressionSent.compareAndSet(false, true)) {
            return;
        }
        EventBus.post(new ImpressionTask(this));
    }


    @Override
    final public void onAdClicked() {
        EventBus.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaEvents mediaEvents = AdMeasurer.this.mediaEvents;
                    if (mediaEvents != null) {
                        mediaEvents.adUserInteraction(InteractionType.CLICK);
                        log("onAdClicked");
                    }
                } catch (Throwable t) {
                    AdLogger.logError(t);
                }
            }
        });
    }

    public abstract void onSessionPrepared(AdEvents adEvents) throws Throwable;

    public static void log(String msg) {
        AdLogger.log("AdMeasurer", msg);
    }

    /**
     * Creates the session and its AdEvents, plus MediaEvents when media events are natively owned.
     * It then registers any parked view, starts the session and hands AdEvents to the subclass. A
     * failure partway is logged and leaves the fields assigned so far in place.
     */
    public final void startSession(AdSessionConfiguration config, AdSessionContext ctx) {
        try {
            AdSession adSession = AdSession.createAdSession(config, ctx);
            this.adSession = adSession;
            this.adEvents = AdEvents.createAdEvents(adSession);
            if (config.isNativeMediaEventsOwner()) {
                this.mediaEvents = MediaEvents.createMediaEvents(adSession);
            }
            WeakReference<View> adViewRef = this.adViewRef;
            View adView = adViewRef != null ? adViewRef.get() : null;
            if (adView != null) {
                adSession.registerAdView(adView);
                log("registerAdView");
            }
            // Clearing the parked reference means this path registers a parked view at most once.
            this.adViewRef = null;
            adSession.start();
            // onSessionPrepared runs only after start. If it throws, the prepareAdSession log line
            // is skipped and the error is logged instead.
            onSessionPrepared(adEvents);
            log("prepareAdSession");
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
