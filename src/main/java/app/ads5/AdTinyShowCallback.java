/*
 * Receives show events for an Ad Tiny interstitial started by InterstitialAdManager.showBenchAd.
 * It turns them into the caller's completion callback. It also updates the stored source flag and
 * streak counters that getBenchAdToShow reads to choose between Ad Tiny and bench ads. A show
 * failure and a close each complete the caller's callback.
 */
package app.ads5;

import androidx.fragment.app.FragmentActivity;

import app.ads3.AdsManager;
import app.ads4.AdType;

public final class AdTinyShowCallback implements AdsManager.FullScreenAdCallback {

    public final InterstitialAdManager.ShowCallback callback;
    public final String adScene;
    public final FragmentActivity activity;

    public AdTinyShowCallback(FragmentActivity activity,
                              String adScene,
                              final InterstitialAdManager.ShowCallback showCallback,
                              final InterstitialAdManager adController) {
        this.callback = showCallback;
        this.adScene = adScene;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShow() {
        // A failure both ends the caller's flow and reports failed_to_show to AdsManager, the same
        // as a bench ad cancel.
        InterstitialAdManager.logger.error("onAdFailedToShow", null);
        InterstitialAdManager.notifyCallback(this.callback);
        AdsManager.notifyAdShown(AdType.Interstitial, this.adScene, "failed_to_show");
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdClosed() {
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override
    public void onAdShowed() {
        // Marks Ad Tiny as the last source shown, which getBenchAdToShow's revenue policy requires
        // before it will pick a bench ad.
        AdsSPUtils.preferenceStore.setBoolean(this.activity, "last_showed_interstitial_ad_from_ad_tiny", true);

        // Extends the Ad Tiny streak and clears any bench streak. After a bench run, the bench
        // callback has reset this counter to 0, so the first Ad Tiny show stores 1.
        int showCountOfAdTinyAfterShowLastBenchAd = AdsSPUtils.preferenceStore.getInt(this.activity, 0, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");
        AdsSPUtils.preferenceStore.setInt(this.activity, ++showCountOfAdTinyAfterShowLastBenchAd, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");
        if (AdsSPUtils.preferenceStore.getInt(this.activity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads") > 0) {
            AdsSPUtils.preferenceStore.setInt(this.activity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads");
        }
    }
}
