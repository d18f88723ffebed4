/*
 * Base for interstitial and app-open providers that load and show ads. loadAds resets retry state,
 * then either starts SDK setup with an InitRequest wrapping this provider or goes straight to
 * loadAd. loadAd skips when a still-valid ad is held or a load began under a minute ago; otherwise
 * it starts a background thread that is given a handler bound to the calling thread. showAd checks
 * readiness and the context, delegates to showAdInternal, and routes the ShowCallback events it
 * gets back to the caller's listener and to the AdsEventListeners registered in ListenerHub. The
 * showing flag and loadedTime are read and written across all these paths.
 */
package app.ads6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.applovin.impl.ve_2;
import com.ironsource.si_2;

import app.ads3.AdRetryHelper;
import app.ads3.AdsEventListener;
import app.ads3.AdsUtils;
import app.ads3.ListenerHub;
import common.AppContextHolder;
import common.Logger2;
import remoteconfig.ConfigSection;
import adevents.AdEventInfo;
import app.ads4.AdType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public abstract class BaseRetryAdProvider<PARAM> extends ActionTarget {
    public static final Logger2 LOG = new Logger2("BaseRetryBenchAdProvider");
    /**
     * Age limit passed to AdsUtils.isWithinHours when judging whether a loaded ad is still usable.
     */
    private static final int EXPIRE_HOURS = 12;

    public final PARAM param;
    public final AdRetryHelper retryState;

    public boolean showing;

    /**
     * Random per-instance id placed in the AdEventInfo of both listener broadcasts, tying show
     * events to this provider.
     */
    public String requestId = UUID.randomUUID().toString();

    /**
     * Holds a SystemClock.elapsedRealtime value in milliseconds; zero means no load has started
     * yet.
     */
    public long loadStartTime; // 连续load时过滤
    /**
     * Zero means no usable ad; loadAd clears it before each new load.
     */
    public long loadedTime; // 加载成功的时间

    public BaseRetryAdProvider(String signature, Serializable param) {
        super(signature);
        this.retryState = new AdRetryHelper();
        // The cast is unchecked under erasure, so a param of the wrong type only fails later,
        // where PARAM is used as its real type.
        this.param = (PARAM) param;
    }

    @Override
    public final void loadAds() {
        logInfo("startLoadingAds");
        retryState.reset();

        // Loading waits for SDK setup: this provider is handed to the initializer inside an
        // InitRequest instead of loading now.
        if (!getInitializer().isInitialized()) {
            logInfo("Ads not init, init ads first");
            getInitializer().initialize(AppContextHolder.downloadConfig, new InitRequest(this));
        } else {
            loadAd();
        }
    }

    @Override
    public final void stopLoading() {
        logInfo("stopLoadingAds");

        // Clears only the retry bookkeeping; this method does nothing to a request that is already
        // running.
        retryState.reset();
    }

    @Override
    public boolean isAdReady() {
        // Needs a recorded load time that AdsUtils.isWithinHours still accepts for EXPIRE_HOURS; a
        // loadedTime of 0 gives false at once.
        return loadedTime > 0L && AdsUtils.isWithinHours(EXPIRE_HOURS, loadedTime);
    }

    @Override
    public final void showAd(Context context, String scene, AdShowListener listener) {
        logInfo("showAd, scene: " + scene);

        // Both guards report onAdCancelled instead of throwing, so the caller still gets a
        // callback.
        if (!isAdReady()) {
            logError("Ad not ready, cancel to show ad");
            listener.onAdCancelled();
            return;
        }

        // Showing needs an Activity; any other Context is refused.
        if (!(context instanceof Activity)) {
            logError("context is not activity, cancel to show ad");
            listener.onAdCancelled();
            return;
        }

        // onAdStarted fires before showAdInternal, so listeners see the start even if the show
        // then fails.
        listener.onAdStarted();
        showAdInternal(context, scene, new ShowCallback() {
            @Override
            public void onAdDismissed() {
                logInfo("onAdDismissed, param: " + param);

                listener.onAdClosed();

                // Clearing the flag makes a later onAdShowFailed for this same show do nothing.
                showing = false;

                // load ad
                ConfigSection config = ConfigHolder.getInstance().config;
                // Reloading after close depends on the remote flag ad_closed; with no config, no
                // new ad is requested until loadAds or loadAd is called again.
                if (config != null && config.getBoolean("ad_closed")) {
                    loadAd();
                } else {
                    LOG.info("Should not load ad after onAdDismissed by config: shouldAutoLoadAfterAdClosed");
                }

                // Event listeners hear of a finished show only on dismissal, tagged with this
                // show's scene and requestId.
                ArrayList eventListeners = ListenerHub.instance.listeners;
                if (!eventListeners.isEmpty()) {
                    for (Object item : eventListeners) {
                        AdsEventListener eventListener = (AdsEventListener) item;
                        eventListener.onAdShown(getAdFormat(), new AdEventInfo(scene, requestId));
                    }
                }
            }

            @Override
            public void onAdShowFailed(int retryAttempt, String message) {
                logInfo("onAdShowFailed, param: " + param + ", code: " + retryAttempt + ", message: " + message);

                // Acts only while a show is still pending, so a failure reported after display or
                // dismissal doesn't cancel a second time.
                if (showing) {
                    listener.onAdCancelled();

                    showing = false;

                    // load ad
                    ConfigSection config = ConfigHolder.getInstance().config;
                    if (config != null && config.getBoolean("ad_closed")) {
                        loadAd();
                    } else {
                        LOG.info("Should not load ad after onAdShowFailed by config: shouldAutoLoadAfterAdClosed");
                    }
                }
            }

            @Override
            public void onAdShowed() {
                logInfo("onAdShowed, " + param);

                // The caller gets onAdDisplayed at most once per show because the flag is cleared
                // here; event listeners below are notified regardless.
                if (showing) {
                    listener.onAdDisplayed();

                    showing = false;
                }

                ArrayList eventListeners = ListenerHub.instance.listeners;
                if (!eventListeners.isEmpty()) {
                    for (Object item : eventListeners) {
                        AdsEventListener eventListener = (AdsEventListener) item;
                        eventListener.onAdShowing(getAdFormat(), new AdEventInfo(scene, requestId));
                    }
                }
            }
        });

        // Marks a show as pending; the callbacks above clear it on their first terminal event.
        showing = true;

        // Schedules a task, given this provider and the listener, to run 2000 ms later on this
        // thread's looper.
        new Handler().postDelayed(new ve_2(4, this, listener), 2000);
    }

    public final void loadAd() {
        // A still-valid ad ends the call; otherwise loadedTime is reset so isAdReady stays false
        // during the new load.
        if (isAdReady()) {
            logInfo("Already loaded, cancel loadAd");
            return;
        }

        loadedTime = 0;

        logInfo("mLoadTime: " + loadStartTime + ", interval: " + (SystemClock.elapsedRealtime() - loadStartTime));
        // Throttles loads: with the last start at 100000 ms and now at 130000 ms, the interval is
        // 30000, below 60000, so this call is dropped; at 170000 ms it would go ahead.
        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60000) {
            logInfo("Is loading ad, pass");
            return;
        }

        loadStartTime = SystemClock.elapsedRealtime();

        // new Handler() binds to the calling thread's Looper, so loadAd must run on a thread that
        // has one.
        Handler handler = new Handler();
        new Thread(new si_2(1, this, handler)).start();
    }

    public abstract void requestAds(Object param, ErrorLatchCallback errorLatchCallback);

    public abstract void release();

    public abstract AdInitializer getInitializer();

    public abstract void showAdInternal(Context context, String scene, ShowCallback listener);

    public final void logInfo(String message) {
        message = String.format("[%s] %s", getAdFormat().getName(), message);

        LOG.info(message);
    }

    public final void logError(String message) {
        message = String.format("[%s] %s", getAdFormat().getName(), message);

        LOG.error(message, null);
    }

    public final AdType getAdFormat() {
        // Any format other than Interstitial, null included, maps to AppOpen.
        return getAdType() == BenchAdFormat.Interstitial ? AdType.Interstitial : AdType.AppOpen;
    }
}
