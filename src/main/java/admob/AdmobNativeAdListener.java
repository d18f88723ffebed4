/*
 * Forwards a native ad's click, close and impression callbacks to every listener in ListenerHub,
 * tagged FullScreenNative or Native by the owning provider's isFullScreen flag. Events are passed
 * on only when the inherited adData is set and has a non-empty id; otherwise they are just logged.
 * A load failure instead clears the provider's ad and loading stamp and schedules a retry through
 * the provider's retryCounter.
 */
package admob;

import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import adevents.AdEventInfo;
import app.ads4.AdType;
import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;
import logging.LogUtil;

public final class AdmobNativeAdListener extends AdmobNativeAdProvider.AdDataListener {
    public final AdmobNativeAdProvider provider;

    public AdmobNativeAdListener(AdmobNativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdClicked() {
        AdmobNativeAdProvider.LOG.debug("==> onAdClicked");
        // The field is read once into a local, so the null/empty check and the loop below use the
        // same reference.
        AdEventInfo adData = this.adData;
        if (adData != null && !TextUtils.isEmpty(adData.id)) {
            for (Object l : ListenerHub.instance.listeners) {
                ((AdsEventListener) l).onAdClicked(provider.isFullScreen ? AdType.FullScreenNative : AdType.Native, adData);
            }
        }
    }

    @Override
    public void onAdClosed() {
        AdmobNativeAdProvider.LOG.debug("==> onAdClosed");
        AdEventInfo adData = this.adData;
        if (adData != null && !TextUtils.isEmpty(adData.id)) {
            for (Object l : ListenerHub.instance.listeners) {
                ((AdsEventListener) l).onAdClosed(provider.isFullScreen ? AdType.FullScreenNative : AdType.Native, adData);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdmobNativeAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage()
                + ", isFullScreen: " + provider.isFullScreen, null);
        // With nativeAd null, isReady is false. With loadingStartTime at 0, doLoadAd's 60-second
        // in-flight guard lifts, so the scheduled retry is not skipped as "already loading".
        provider.nativeAd = null;
        provider.loadingStartTime = 0;
        provider.retryCounter.scheduleRetry(new SessionPauseTask(this));
    }

    @Override
    public void onAdImpression() {
        NativeAd nativeAd = provider.nativeAd;
        // The ad source name is read only when an ad is held; otherwise the literal "null" is
        // logged.
        LogUtil.logDebug("==> onAdImpression, ad source name: ", nativeAd == null ? "null" : AdmobUtils.getAdSourceName(nativeAd.getResponseInfo()), AdmobNativeAdProvider.LOG);
        AdEventInfo adData = this.adData;
        if (adData != null && !TextUtils.isEmpty(adData.id)) {
            for (Object l : ListenerHub.instance.listeners) {
                ((AdsEventListener) l).onAdImpression(provider.isFullScreen ? AdType.FullScreenNative : AdType.Native, adData);
            }
        }
    }
}
