/*
 * Handles a freshly loaded AdMob native ad for AdmobNativeAdProvider. It caches the ad and
 * listener in the provider, resets retry and timing state, notifies ListenerHub listeners and
 * stops the load trace. It then offers the ad to a waiting presenter from AdViewStacks.
 */
package admob;

import android.os.SystemClock;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.perf.metrics.Trace;

import app.ads3.AdViewStacks;
import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import app.ads3.ListenerHub;

import java.util.ArrayList;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobNativeAdListener callback;
    public final AdmobNativeAdProvider presenter;

    public NativeAdLoadedListener(AdmobNativeAdProvider admobNativeAdProvider, AdmobNativeAdListener admobNativeAdListener) {
        this.presenter = admobNativeAdProvider;
        this.callback = admobNativeAdListener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        String adSourceName = AdmobUtils.getAdSourceName(nativeAd.getResponseInfo());
        StringBuilder builder = new StringBuilder("==> onAdLoaded, adSourceName: ").append(adSourceName).append(", isFullScreen: ");
        AdmobNativeAdProvider admobNativeAdProvider = this.presenter;
        // Read once so the log, the stack lookup and the hand-off all use the same full-screen
        // flag.
        boolean isFullScreen = admobNativeAdProvider.isFullScreen;
        AdmobNativeAdProvider.LOG.debug(builder.append(isFullScreen).toString());
        admobNativeAdProvider.nativeAd = nativeAd;
        AdmobNativeAdListener admobNativeAdListener = this.callback;
        admobNativeAdProvider.listener = admobNativeAdListener;
        admobNativeAdProvider.retryCounter.reset();
        admobNativeAdProvider.loadTimestamp = SystemClock.elapsedRealtime();
        admobNativeAdProvider.loadingStartTime = 0;
        ArrayList listeners = ListenerHub.instance.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((AdsEventListener) listeners.get(i)).onAdLoaded();
        }
        Trace trace = admobNativeAdProvider.loadTrace;
        if (trace != null) {
            trace.stop();
        }
        // popView picks from the stack for this flag; when it yields an AdmobNativePresenter, the
        // ad moves to it, the provider's copy is cleared and the next load starts, so the provider
        // refills while the presenter shows. Otherwise the ad stays cached in the provider.
        AdsManager.NativeAdPresenter popView = AdViewStacks.getInstance().popView(isFullScreen);
        if (popView instanceof AdmobNativePresenter) {
            ((AdmobNativePresenter) popView).onAdLoaded(nativeAd, null, admobNativeAdListener, isFullScreen);
            admobNativeAdProvider.nativeAd = null;
            admobNativeAdProvider.listener = null;
            admobNativeAdProvider.doLoadAd();
        }
    }
}
