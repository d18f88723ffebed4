/*
 * Finishes ads start-up once the mediation adapter reports ready. It logs the time since the start
 * mark, sets initialized, and loads ads unless auto-loading is off. It then resolves every
 * placeholder parked in pendingAds, giving each wrapper a delegate built now that initialized is
 * true, and clears each list after its loop.
 */
package app.ads3;

import android.os.SystemClock;
import android.text.TextUtils;

import common.Logger2;

public final class MediationInitCallback {
    public final AdsManager mediator;
    public final long startTime;

    public MediationInitCallback(AdsManager mediator, long startTime) {
        this.mediator = mediator;
        this.startTime = startTime;
    }

    public final void onInitialized() {
        AdsManager mediator = this.mediator;

        long startTimeMs = startTime;
        // Example: with a start mark at 12000 ms and a call at 12850 ms, the log reports "used
        // 850ms".
        long elapsedMs = SystemClock.elapsedRealtime() - startTimeMs;

        Logger2 logger2 = AdsManager.LOG;
        logger2.info("AdMediation initialized, used " + elapsedMs + "ms");

        // Set before the lists are drained, so createNativePresenter and createBannerPresenter
        // build real ads instead of new placeholders.
        mediator.initialized = true;
        if (!mediator.autoLoadDisabled) {
            logger2.info("Load ads after ad initialized");
            mediator.loadAds();
        } else {
            logger2.debug("Auto ads loading is disabled, don't load ads after ad initialized");
        }
        mediator.adLoadChecker.getClass();

        AdsViewManager mgr = mediator.pendingAds;

        Logger2 mgrLogger = AdsViewManager.logger;
        StringBuilder sb = new StringBuilder();
        sb.append("==> resumePendingAds, pendingNative: ");
        sb.append(mgr.bannerWrappers.size());
        sb.append(", pendingBanner: ");
        sb.append(mgr.nativeWrappers.size());
        mgrLogger.debug(sb.toString());

        for (Object objView : mgr.bannerWrappers) {
            AdsViewManager.ManagedAdView pending = (AdsViewManager.ManagedAdView) objView;
            // May be null when the native unit id is empty or loading is not allowed, which leaves
            // the wrapper with no delegate.
            pending.delegate = AdsManager.getInstance().createNativePresenter(pending.config);
        }
        // Cleared only after the loop, so the list is never changed while it is being iterated.
        mgr.bannerWrappers.clear();

        for (Object objView : mgr.interstitialWrappers) {
            AdsViewManager.ManagedAdView pending = (AdsViewManager.ManagedAdView) objView;
            AdsManager adsMgr = AdsManager.getInstance();

            AdsManager.NativeAdPresenter delegate = null;

            AdsManager.NativeAdLoadListener pendingVal = pending.config;
            if (!adsMgr.initialized) {
                AdsManager.LOG.debug("Ads is not initialized, create PendingFullScreenNativeAdPresenter");
                AdsViewManager adsViewMgr = adsMgr.pendingAds;
                adsViewMgr.getClass();

                AdsViewManager.ManagedAdView newAd = new AdsViewManager.ManagedAdView(adsViewMgr, pendingVal);
                adsViewMgr.interstitialWrappers.add(newAd);
                delegate = newAd;
            } else if (!TextUtils.isEmpty(adsMgr.config.fullScreenNativeAdUnitId) && adsMgr.adLoadChecker.canLoadAds()) {
                AdsManager.NativeAdHolder ad = adsMgr.adMediator.getNativeAd();
                // The listener is set before the load is posted, for the same reason as in
                // createNativePresenter.
                ad.loadListener = pendingVal;
                adsMgr.mainHandler.post(new bo.DispatchRunnable(3, adsMgr, ad));
                delegate = ad;
            }

            pending.delegate = delegate;
        }
        mgr.interstitialWrappers.clear();

        for (Object containerObj : mgr.nativeWrappers) {
            AdsViewManager.ManagedAdContainer pendingContainer = (AdsViewManager.ManagedAdContainer) containerObj;
            // Rebuilt from the saved context, container, scene and listener. A refused banner
            // calls the listener's onAdFailed and leaves a null delegate.
            pendingContainer.delegate = AdsManager.getInstance().createBannerPresenter(pendingContainer.context, pendingContainer.container, pendingContainer.placement, pendingContainer.config);
        }
        mgr.nativeWrappers.clear();
    }
}
