/*
 * Picks a banner ad unit for a scene and starts an AdMob banner for it, returning a handle the
 * caller uses to pause, resume or destroy the AdView. showAd resolves the unit from the shared
 * AdsManager config, runs the load and show checks, and posts the actual load as a BannerLoadTask
 * on the container. BannerAdListener later reports results and refreshes requestId, which tags
 * impression and click events.
 */
package admob;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads4.AdType;
import app.ads3.AdsConfig;
import app.ads3.AdsManager;
import app.ads5.AdPermissionChecker;
import com.google.android.gms.ads.AdView;
import common.Logger2;

import java.util.Map;
import java.util.UUID;

public final class AdmobBannerAdProvider implements AdsManager.BannerAdFactory {
    public static final Logger2 LOG = new Logger2("AdmobBannerAdProvider");
    public final Context appContext;
    public final AdsManager adManager;
    /**
     * Random at construction and replaced on each banner load by BannerAdListener, which is why it
     * is not final.
     */
    public String requestId;

    public AdmobBannerAdProvider(Context context) {
        this.requestId = UUID.randomUUID().toString();
        this.appContext = context.getApplicationContext();
        this.adManager = AdsManager.getInstance();
    }

    @Override
    public AdsManager.AdHandle showAd(Context context, ViewGroup adContainer, String scene, AdsManager.BannerAdListener bannerAdListener) {
        String adUnitId;
        // Every failure path calls onAdFailed and returns null, so callers get a listener event
        // and no handle.
        AdsConfig adConfig = this.adManager.config;
        if (adConfig == null) {
            bannerAdListener.onAdFailed();
            return null;
        }
        Map<String, String> bannerAdSceneToAdUnit = adConfig.bannerAdSceneToAdUnit;
        if (bannerAdSceneToAdUnit == null || !bannerAdSceneToAdUnit.containsKey(scene)) {
            adUnitId = null;
        } else {
            adUnitId = bannerAdSceneToAdUnit.get(scene);
        }
        // The scene mapping wins; a missing or empty entry falls back to the default unit, e.g. a
        // scene with no mapping uses bannerAdUnitId.
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = adConfig.bannerAdUnitId;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("BannerAdUnitId is empty, do not load");
            bannerAdListener.onAdFailed();
            return null;
        } else if (!this.adManager.adLoadChecker.canLoadAds()) {
            LOG.debug("Skip showAd, should not load");
            bannerAdListener.onAdFailed();
            return null;
        } else if (!AdPermissionChecker.shouldShowAd(this.adManager.adLoadChecker.context, AdType.Banner, scene)) {
            LOG.debug("Skip showAd, should not show");
            bannerAdListener.onAdFailed();
            return null;
        } else {
            AdView adView = new AdView(context);
            BannerAdHandle bannerAdHandle = new BannerAdHandle(scene, adView);
            // The load runs later on the container's thread, so the handle is returned before any
            // ad has loaded; the listener hears the outcome.
            adContainer.post(new BannerLoadTask(this, adView, adUnitId, adContainer, context, scene, bannerAdListener));
            return bannerAdHandle;
        }
    }

    public static final class BannerAdHandle implements AdsManager.AdHandle {
        public final AdView adView;
        public final String scene;

        public BannerAdHandle(String str, AdView adView2) {
            this.scene = str;
            this.adView = adView2;
        }

        @Override
        public void pause() {
            AdmobBannerAdProvider.LOG.debug("==> pause, scene: " + this.scene);
            this.adView.pause();
        }

        @Override
        public void resume() {
            AdmobBannerAdProvider.LOG.debug("==> resume, scene: " + this.scene);
            this.adView.resume();
        }

        @Override
        public void destroy() {
            AdmobBannerAdProvider.LOG.debug("==> destroy, scene: " + this.scene);
            this.adView.destroy();
        }
    }
}
