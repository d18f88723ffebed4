/*
 * Receives AdMob banner callbacks for one scene and AdView and forwards them to the caller's
 * BannerAdListener and to ListenerHub listeners. A successful load gives the provider a new
 * requestId, which later impression and click events read back from the provider, so those events
 * share the id of the latest load.
 */
package admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import adevents.AdEventInfo;
import app.ads4.AdType;
import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import app.ads3.ListenerHub;
import logging.LogUtil;

import java.util.ArrayList;
import java.util.UUID;

public final class BannerAdListener extends AdListener {
    public final String scene;
    public final AdView adView;
    public final AdsManager.BannerAdListener listener;
    public final AdmobBannerAdProvider provider;

    public BannerAdListener(AdmobBannerAdProvider admobBannerAdProvider, String str, AdView adView2, AdsManager.BannerAdListener bannerAdListener) {
        this.provider = admobBannerAdProvider;
        this.scene = str;
        this.adView = adView2;
        this.listener = bannerAdListener;
    }

    @Override
    public void onAdLoaded() {
        AdmobBannerAdProvider.LOG.debug("==> onAdLoaded, scene: " + this.scene);
        AdmobBannerAdProvider admobBannerAdProvider = this.provider;
        // Stored on the provider, so when one provider serves several banners, the latest load
        // sets the id that all of them report.
        admobBannerAdProvider.requestId = UUID.randomUUID().toString();
        ListenerHub.ListenerAction action = new AdLoadedAction();
        ArrayList listeners = ListenerHub.instance.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            action.notifyListener((AdsEventListener) listeners.get(i));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A load failure is reported only to the caller, with no ListenerHub event; a null
        // listener is allowed here.
        AdmobBannerAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", scene: " + this.scene, null);
        AdsManager.BannerAdListener bannerAdListener = this.listener;
        if (bannerAdListener != null) {
            bannerAdListener.onAdFailed();
        }
    }

    @Override
    public void onAdImpression() {
        LogUtil.logWithValue("==> onAdImpression, ad source name: ", AdmobUtils.getAdSourceName(this.adView.getResponseInfo()), AdmobBannerAdProvider.LOG);
        // The caller is told the ad was shown on impression rather than on load.
        this.listener.onAdShowed();
        ArrayList listeners = ListenerHub.instance.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            AdsEventListener adsEventListener = (AdsEventListener) listeners.get(i);
            adsEventListener.onAdShowing(AdType.Banner, new AdEventInfo(this.scene, this.provider.requestId));
        }
    }

    @Override
    public void onAdClicked() {
        // Click events use the same scene and current provider requestId as impressions.
        AdmobBannerAdProvider.LOG.debug("==> onAdClicked");
        ArrayList listeners = ListenerHub.instance.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            AdsEventListener adsEventListener = (AdsEventListener) listeners.get(i);
            adsEventListener.onAdClicked(AdType.Banner, new AdEventInfo(this.scene, this.provider.requestId));
        }
    }
}
