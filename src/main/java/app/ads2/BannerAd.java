/*
 * Loads and hosts one Google Mobile Ads banner view of a fixed size. load builds a fresh
 * AdManagerAdView, configures it from the ad config and attaches a listener. That listener reports
 * load success or failure to the caller's callback and forwards clicks and impressions to the
 * owner's view listener. getAdView hands the view out for display, and destroy releases it.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;

import app.ads.mediation.AdConfig;
import app.ads.mediation.AdRequest2;
import app.ads.mediation.AdViewBase;
import app.ads.mediation.AdViewListener;

import app.ads.error.AdError2;

public final class BannerAd extends AdViewBase {
    /**
     * Chosen by the provider for each banner format and applied on every load.
     */
    public final AdSize adSize;
    /**
     * Null until load runs, and null again after destroy.
     */
    public AdManagerAdView adView;

    public static final class BannerAdListener extends AdListener {
        public final AdRequest2.LoadTask.Callback callback;
        public final BannerAd owner;

        public BannerAdListener(BannerAd bannerAd, AdRequest2.LoadTask.Callback callback) {
            this.owner = bannerAd;
            this.callback = callback;
        }

        @Override
        public final void onAdClicked() {
            // The listener is looked up when the event arrives, so events that arrive while none
            // is set are dropped.
            AdViewListener listener = this.owner.getListener();
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onAdClosed() {
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            new AdError2(AdError2.LOAD_ERROR, loadAdError.getCode(), loadAdError.getMessage());
            // The load callback is only told that loading failed.
            this.callback.onFailed();
        }

        @Override
        public final void onAdImpression() {
            AdViewListener listener = this.owner.getListener();
            if (listener != null) {
                listener.onImpression();
            }
        }

        @Override
        public final void onAdLoaded() {
            // The ad is marked loaded before the callback runs, so code reacting to onLoaded
            // already sees it as loaded.
            this.owner.markLoaded();
            this.callback.onLoaded();
        }

        @Override
        public final void onAdOpened() {
        }
    }

    public BannerAd(AdRequest2 adRequest2, AdsFormat adsFormat, AdConfig adConfig, AdSize adSize) {
        super(adRequest2, adsFormat, adConfig);
        this.adSize = adSize;
    }

    @Override
    public final void destroy() {
        AdManagerAdView adManagerAdView = this.adView;
        if (adManagerAdView != null) {
            adManagerAdView.destroy();
            // Clearing the field turns a second destroy into a no-op, and getAdView returns null
            // afterwards.
            this.adView = null;
        }
    }

    @Override
    public final AdManagerAdView getAdView() {
        return this.adView;
    }

    @Override
    public final void load(Context context, AdRequest2.LoadTask.Callback callback) {
        AdManagerAdView adManagerAdView = new AdManagerAdView(context);
        this.adView = adManagerAdView;
        // -1 is MATCH_PARENT for both width and height, so the view fills its container.
        adManagerAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adView.setAdUnitId(this.config.adUnitId);
        this.adView.setAdListener(new BannerAdListener(this, callback));
        // Ad unit ID and size have to be set before loadAd, because the SDK does not load a view
        // that lacks either.
        this.adView.setAdSize(this.adSize);
        // The request is built from this ad's request and config, and results arrive on the
        // listener set above.
        this.adView.loadAd(app.ads.gms.AdRequestBuilder.build(this.request, this.config));
    }
}
