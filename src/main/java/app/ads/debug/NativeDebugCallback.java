/*
 * Shows the debug screen's test native ad once it reports loaded, binding it into the given
 * container with the view_ads_native_1 layout under the "N_test" scene; a failed show is only
 * logged.
 */
package app.ads.debug;

import android.view.ViewGroup;

import com.adtiny.director.activity.AdsDebugActivity;

import app.ads3.AdsManager;
import app.ads3.NativeAdLayoutConfig;
import pdownloader.social.media.saver.video.downloader.R;

/** Shows the test native ad in the debug screen's container once it is loaded. */
public final class NativeDebugCallback implements AdsManager.NativeAdLoadListener {
    public final AdsDebugActivity activity;
    public final ViewGroup adContainer;

    public NativeDebugCallback(AdsDebugActivity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded() {
        // A load can finish after the screen closes or after its ad was dropped, and showing then
        // would reach a dead screen or a null ad.
        if (activity.isFinishing() || activity.nativeAd == null) {
            return;
        }
        activity.nativeAd.show(adContainer, new NativeAdLayoutConfig(R.layout.view_ads_native_1), "N_test", () ->
                AdsDebugActivity.LOG.debug("Native ad failed to show"));
    }
}
