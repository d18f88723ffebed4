/*
 * Carries everything one banner load needs. When run, it sets the AdView's ad unit id, the
 * standard banner size and a listener bound to the provider, scene and caller. It then makes the
 * view the container's only child and requests an ad using the shared content-url settings.
 */
package admob;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads3.AdsManager;

/**
 * Posted by AdmobBannerAdProvider.showAd: puts the banner view into its container and loads it.
 */
public final class BannerLoadTask implements Runnable {
    public final AdmobBannerAdProvider provider;
    public final AdView adView;
    public final String adUnitId;
    public final ViewGroup adContainer;
    public final Context context;
    public final String scene;
    public final AdsManager.BannerAdListener listener;

    public BannerLoadTask(AdmobBannerAdProvider provider, AdView adView, String adUnitId, ViewGroup adContainer, Context context, String scene, AdsManager.BannerAdListener listener) {
        this.provider = provider;
        this.adView = adView;
        this.adUnitId = adUnitId;
        this.adContainer = adContainer;
        this.context = context;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdmobBannerAdProvider.LOG.debug("==> load banner, scene: " + this.scene);
        this.adView.setAdUnitId(this.adUnitId);
        this.adView.setAdSize(AdSize.BANNER);
        // The listener is attached before loadAd so the load's outcome reaches both the provider
        // and the caller's listener.
        this.adView.setAdListener(new BannerAdListener(this.provider, this.scene, this.adView, this.listener));
        // Clearing first keeps a reused container from stacking several banners.
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.applyContentUrls(builder);
        this.adView.loadAd(builder.build());
    }
}
