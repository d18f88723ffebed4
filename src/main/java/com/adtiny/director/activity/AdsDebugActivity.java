package com.adtiny.director.activity;

import android.app.Activity;
import android.widget.Toast;

import app.ads.consent.ConsentHelper;
import app.ads3.AdsManager;
import app.ads6.AdProvider;
import app.ads6.AdShowListener;
import app.ads6.BenchAdsManager;
import app.mvp.PresenterLifecycle;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import common.Logger2;

/**
 * Developer screen of the ad layer (opened from the developer screen only).
 */
public class AdsDebugActivity extends ThemedBaseActivity<PresenterLifecycle> {
    public static final Logger2 LOG = new Logger2("AdsDebugActivity");
    /** The logger the rewarded providers write their close events to. */
    public static final Logger2 z = LOG;

    /** The test banner and native ad of this screen (app.ui.listeners.AdsDebugClickListener). */
    public AdsManager.AdHandle bannerAd;
    public AdsManager.NativeAdPresenter nativeAd;

    /** Reloads every ad, e.g. after the consent was cleared. */
    public void restartAds() {
        AdsManager adsManager = AdsManager.getInstance();
        if (adsManager.initialized) {
            adsManager.loadAds();
        }
    }

    /** The first bench provider of the given kind, or null. */
    public static AdProvider findProvider(Class<?> kind) {
        for (AdProvider provider : BenchAdsManager.getInstance().providers) {
            if (kind.isInstance(provider)) {
                return provider;
            }
        }
        return null;
    }

    /** Tells the user that the consent status was updated. */
    public static final class ActivityCallback implements ConsentHelper.Callback {
        public final Activity activity;

        public ActivityCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            Toast.makeText(activity, "UMP status updated", Toast.LENGTH_SHORT).show();
        }
    }

    public static final class InterstitialDebugCallback implements AdsManager.FullScreenAdCallback {
        @Override
        public void onAdFailedToShow() {
            LOG.debug("Interstitial ad failed to show");
        }

        @Override
        public void onAdClosed() {
            LOG.debug("Interstitial ad closed");
        }
    }

    public static final class DebugAdCallback implements d {
        @Override
        public void onRewarded() {
            LOG.debug("Debug ad rewarded");
        }
    }

    /** Logs how a bench or provider ad show ended. */
    public static class ShowLogCallback implements AdShowListener {
        @Override
        public void onAdCancelled() {
            LOG.debug(getClass().getSimpleName() + ": ad cancelled");
        }

        @Override
        public void onAdClosed() {
            LOG.debug(getClass().getSimpleName() + ": ad closed");
        }
    }

    public static final class NativeInterstitialBenchCallback extends ShowLogCallback {
    }

    public static final class NativeAppOpenBenchCallback extends ShowLogCallback {
    }

    public static final class InterstitialProviderCallback extends ShowLogCallback {
    }

    public static final class AppOpenProviderCallback extends ShowLogCallback {
    }

    /**
     * Hears the end of a rewarded show started from this screen.
     */
    public interface d {
        default void onRewarded() {
        }
    }
}
