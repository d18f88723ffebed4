/*
 * Loads and shows one Google Mobile Ads interstitial. load asks the SDK for an ad, and on arrival
 * the callback stores it on the owner, marks the owner loaded and signals the caller; a failure
 * only signals failure. show attaches a FullScreenAdCallback so display events reach the app.
 * destroy detaches that callback and drops the ad, after which show reports an error.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import io.bidmachine.AdsFormat;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdConfig;
import app.ads.mediation.AdEventListener;
import app.ads.mediation.AdRequest2;
import app.ads.mediation.InterstitialAdBase;

import app.ads.error.AdError2;

public final class InterstitialAd2 extends InterstitialAdBase {
    /**
     * Set only by a successful load; null before that and after destroy.
     */
    public AdManagerInterstitialAd interstitialAd;

    public static final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
        public final AdRequest2.LoadTask.Callback callback;
        public final InterstitialAd2 owner;

        public InterstitialLoadCallback(InterstitialAd2 interstitialAd2, AdRequest2.LoadTask.Callback callback) {
            this.owner = interstitialAd2;
            this.callback = callback;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            new AdError2(AdError2.LOAD_ERROR, loadAdError.getCode(), loadAdError.getMessage());
            // Nothing is stored on failure, so interstitialAd keeps whatever value it had before.
            this.callback.onFailed();
        }

        @Override
        public final void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
            InterstitialAd2 interstitialAd2 = this.owner;
            // The ad is stored before markLoaded and onLoaded, so a show triggered from the
            // callback finds it.
            interstitialAd2.interstitialAd = adManagerInterstitialAd;
            interstitialAd2.markLoaded();
            this.callback.onLoaded();
        }
    }

    public InterstitialAd2(AdRequest2 adRequest2, AdsFormat adsFormat, AdConfig adConfig) {
        super(adRequest2, adsFormat, adConfig);
    }

    @Override
    public final void destroy() {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            // Detaching the callback stops later display events from reaching the app's
            // AdCallback.
            adManagerInterstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
    }

    @Override
    public final void load(Context context, AdRequest2.LoadTask.Callback callback) {
        // The request is built from this ad's request and config, and the result arrives
        // asynchronously on InterstitialLoadCallback.
        AdManagerInterstitialAd.load(context, this.config.adUnitId, app.ads.gms.AdRequestBuilder.build(this.request, this.config), new InterstitialLoadCallback(this, callback));
    }

    @Override
    public final void show(Activity activity, AdCallback adCallback) {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        // With no stored ad, the caller gets a failure through onAdFailed instead of a show.
        if (adManagerInterstitialAd != null) {
            // The callback is set before show so the impression, click and dismiss events of this
            // showing are delivered.
            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(adCallback));
            this.interstitialAd.show(activity);
        } else {
            ((AdEventListener) adCallback).onAdFailed(AdError2.ofMessage("InternalGAM interstitial object is null or not loaded"));
        }
    }
}
