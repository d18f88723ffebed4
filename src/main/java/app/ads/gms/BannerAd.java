/*
 * Wraps a Google Ad Manager banner view as a mediation ad. Load builds the view, attaches a
 * listener and starts the request. The nested listener then turns SDK callbacks into calls on the
 * per-load callback and on the banner's own view listener. The view field is null until load runs
 * and again after destroy, so getView can return null; load must come before the view is shown.
 */
package app.ads.gms;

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
     * Created afresh on every load call and cleared by destroy, so a destroyed banner hands out no
     * view.
     */
    public AdManagerAdView adView;
    /**
     * Fixed at construction by the provider's format switch; for example, a 728x90 format gets the
     * leaderboard size.
     */
    public final AdSize adSize;

    public BannerAd(AdRequest2 adRequest, AdsFormat format, AdConfig config, AdSize adSize) {
        super(adRequest, format, config);
        this.adSize = adSize;
    }

    @Override
    public final AdManagerAdView getView() {
        return this.adView;
    }

    @Override
    public final void destroy() {
        AdManagerAdView adManagerAdView = this.adView;
        // The null guard makes destroy a no-op when load never ran or destroy already ran.
        if (adManagerAdView != null) {
            adManagerAdView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final void load(Context context, AdRequest2.Callbacks.LoadCallback loadCallback) {
        this.adView = new AdManagerAdView(context);
        // Match-parent (-1) in both directions, so the view fills whatever container hosts it.
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adView.setAdUnitId(this.config.adUnitId);
        this.adView.setAdListener(new BannerAdListener(this, loadCallback));
        this.adView.setAdSize(this.adSize);
        // Listener and size are set before loadAd, so the first SDK callback already reaches
        // BannerAdListener.
        this.adView.loadAd(AdRequestBuilder.build(this.request, this.config));
    }

    /**
     * Bridges SDK banner events. Load results go to the per-load callback, while click and
     * impression go to whatever view listener the banner holds at that moment, which may be null.
     */
    public static final class BannerAdListener extends AdListener {
        public final BannerAd banner;
        public final AdRequest2.Callbacks.LoadCallback loadCallback;


        public BannerAdListener(BannerAd bannerAd, AdRequest2.Callbacks.LoadCallback loadCallback) {
            this.banner = bannerAd;
            this.loadCallback = loadCallback;
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdClicked() {
            AdViewListener c = this.banner.getListener();
            if (c != null) {
                c.onAdClicked();
            }
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdClosed() {
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            AdError2 adError2 = new AdError2(AdError2.LOAD_ERROR, loadAdError.getCode(), loadAdError.getMessage());
            // The failure detail is not passed on; the caller only learns that the load failed.
            this.loadCallback.onFailed();
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdImpression() {
            AdViewListener c = this.banner.getListener();
            if (c != null) {
                c.onImpression();
            }
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdLoaded() {
            // The banner is marked loaded before the caller's callback runs, so code in onLoaded
            // already sees it as loaded.
            this.banner.notifyLoaded();
            this.loadCallback.onLoaded();
        }

        @Override // com.google.android.gms.ads.AdListener
        public final void onAdOpened() {
        }
    }
}
