/*
 * Receives show events for a bench interstitial started by InterstitialAdManager.showBenchAd. It
 * completes the caller's callback on cancel or close, and updates the alternation counters when
 * the ad is displayed. The counter writes mirror AdTinyShowCallback with the roles swapped. After
 * a display from either source, the other source's streak is 0.
 */
package app.ads5;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.ads3.AdsManager;
import app.ads4.AdType;
import app.ads6.AdShowListener;

public final class BenchAdInterstitialCallback implements AdShowListener {

    public final InterstitialAdManager.ShowCallback callback;
    public final Activity activity;
    public final String adScene;

    public BenchAdInterstitialCallback(FragmentActivity activity,
                                       String adScene,
                                       final InterstitialAdManager.ShowCallback showCallback,
                                       final InterstitialAdManager adController) {
        this.callback = showCallback;
        this.activity = activity;
        this.adScene = adScene;
    }

    @Override
    public void onAdCancelled() {
        // A cancel is handled like an Ad Tiny show failure: the caller's flow is completed and
        // failed_to_show is reported.
        InterstitialAdManager.logger.debug("Bench ad on ad failed to show");
        InterstitialAdManager.notifyCallback(this.callback);
        AdsManager.notifyAdShown(AdType.Interstitial, this.adScene, "failed_to_show");
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAdDisplayed() {
        InterstitialAdManager.logger.debug("Bench ad onAdShown");

        // 记录上次展示的不是 Ad Tiny 的广告
        AdsSPUtils.preferenceStore.setBoolean(this.activity, "last_showed_interstitial_ad_from_ad_tiny", false);

        // Extends the bench streak. With show_count_before_alternate at 3, stored counts 1 and 2
        // keep getBenchAdToShow choosing bench, and reaching 3 hands the next turn back to Ad
        // Tiny.
        int showCountOfBenchAdsAfterShowLastAdTinyAd = AdsSPUtils.preferenceStore.getInt(this.activity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads");
        AdsSPUtils.preferenceStore.setInt(this.activity, ++showCountOfBenchAdsAfterShowLastAdTinyAd, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads");
        InterstitialAdManager.logger.debug("Interstitial ad show count of bench ads after show last ad tiny ad: "
                + AdsSPUtils.preferenceStore.getInt(this.activity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads"));

        int showCountOfAdTinyAfterShowLastBenchAd = AdsSPUtils.preferenceStore.getInt(this.activity, 0, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");
        // Resets the Ad Tiny streak whenever the stored value is zero or more, so the next Ad Tiny
        // show restarts counting at 1.
        if (showCountOfAdTinyAfterShowLastBenchAd >= 0) {
            AdsSPUtils.preferenceStore.setInt(this.activity, 0, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");
            InterstitialAdManager.logger.debug("setInterstitialAdShowCountOfAdTinyAfterShowLastBenchAds as 0");
        }
    }

    @Override
    public void onAdClosed() {
        InterstitialAdManager.logger.debug("Bench ad on ad closed");
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
