/*
 * Feeds the result of one interstitial request back into AdmobInterstitialProvider's state. On
 * failure it clears the ad and the in-flight mark and asks the retry helper to schedule another
 * attempt. On success it stores the ad with its load time, resets retries, notifies every
 * ListenerHub listener and stops the load trace.
 */
package admob;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.perf.metrics.Trace;

import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;
import app.player.SubtitleCallbackAdapter;
import logging.LogUtil;

import java.util.ArrayList;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobInterstitialProvider provider;

    public InterstitialLoadCallback(AdmobInterstitialProvider admobInterstitialProvider) {
        this.provider = admobInterstitialProvider;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdmobInterstitialProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", retried: " + this.provider.retryPolicy.retryCount, null);
        AdmobInterstitialProvider admobInterstitialProvider = this.provider;
        admobInterstitialProvider.interstitialAd = null;
        // Zeroing loadStartTime lets the retry's doLoadAd pass the 60-second in-flight check
        // instead of being skipped.
        admobInterstitialProvider.loadStartTime = 0;
        admobInterstitialProvider.retryPolicy.scheduleRetry(new SubtitleCallbackAdapter(this));
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        LogUtil.logWithValue("==> onAdLoaded, adSourceName: ", AdmobUtils.getAdSourceName(interstitialAd.getResponseInfo()), AdmobInterstitialProvider.LOG);
        AdmobInterstitialProvider admobInterstitialProvider = this.provider;
        admobInterstitialProvider.interstitialAd = interstitialAd;
        admobInterstitialProvider.retryPolicy.reset();
        AdmobInterstitialProvider admobInterstitialProvider2 = this.provider;
        // loadTime feeds isReady; zeroing loadStartTime ends the in-flight window so later loads
        // are judged by readiness alone.
        admobInterstitialProvider2.loadTime = SystemClock.elapsedRealtime();
        admobInterstitialProvider2.loadStartTime = 0;
        ArrayList listeners = ListenerHub.instance.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((AdsEventListener) listeners.get(i)).onAdLoaded();
        }
        // Null-checked because the provider assigns the trace only after InterstitialAd.load has
        // been called.
        Trace trace = this.provider.loadTrace;
        if (trace != null) {
            trace.stop();
        }
    }
}
