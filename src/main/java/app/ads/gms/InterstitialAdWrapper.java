/*
 * Loads and shows a Google Ad Manager interstitial for the mediation layer. load asks the SDK for
 * an ad, and the nested InterstitialLoadCallback stores the result in interstitialAd, marks the
 * wrapper loaded and notifies the caller. show then attaches a FullScreenAdCallback and displays
 * the ad. The stored ad is the state shared by these steps: it is null before a successful load
 * and after destroy, and show on a null ad reports a show failure instead of throwing.
 */
package app.ads.gms;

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

public final class InterstitialAdWrapper extends InterstitialAdBase {
    /**
     * Written only by InterstitialLoadCallback on success; read by show and cleared by destroy.
     */
    public AdManagerInterstitialAd interstitialAd;

    public InterstitialAdWrapper(AdRequest2 adRequest, AdsFormat format, AdConfig config) {
        super(adRequest, format, config);
    }

    @Override
    public final void show(Activity activity, AdCallback adCallback) {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            // The callback is attached before show so that dismiss, impression and click events
            // from this display reach the given AdCallback.
            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(adCallback));
            this.interstitialAd.show(activity);
            return;
        }
        // With no loaded ad the caller hears about it through onShowFailed, so show must still
        // follow a successful load.
        AdEventListener adEventListener = (AdEventListener) adCallback;
        AdError2 adError2 = AdError2.fromMessage("InternalGAM interstitial object is null or not loaded");
        adEventListener.onShowFailed(adError2);
    }

    @Override
    public final void load(Context context, AdRequest2.Callbacks.LoadCallback loadCallback) {
        AdManagerInterstitialAd.load(context, this.config.adUnitId, AdRequestBuilder.build(this.request, this.config),
                new InterstitialLoadCallback(this, loadCallback));
    }

    @Override
    public final void destroy() {
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            // Detaching the content callback stops later SDK events from reaching the old
            // AdCallback once the ad is dropped.
            adManagerInterstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
    }

    /**
     * One instance is made per load call; it keeps the wrapper so the loaded ad can be written
     * back to it.
     */
    public static final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
        public final InterstitialAdWrapper ad;


        public InterstitialLoadCallback(InterstitialAdWrapper interstitialAdWrapper, AdRequest2.Callbacks.LoadCallback loadCallback) {
            this.ad = interstitialAdWrapper;
            this.loadCallback = loadCallback;
        }

        public final AdRequest2.Callbacks.LoadCallback loadCallback;


        @Override // com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
        public final void onAdLoaded(AdManagerInterstitialAd obj) {
            AdManagerInterstitialAd adManagerInterstitialAd = (AdManagerInterstitialAd) obj;
            // The ad is stored before notifyLoaded and onLoaded, so a show triggered from those
            // calls finds it.
            this.ad.interstitialAd = adManagerInterstitialAd;
            this.ad.notifyLoaded();
            this.loadCallback.onLoaded();
        }

        @Override // com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            AdError2 error = new AdError2(AdError2.LOAD_ERROR, loadAdError.getCode(), loadAdError.getMessage());

            // Only the bare failure is reported; the SDK code and message stay here.
            this.loadCallback.onFailed();
        }


    }
}
