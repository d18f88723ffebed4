/*
 * Once the native ad is loaded, it is shown through the PauseNativeAd's presenter inside
 * container, using the view_ads_native_1 layout and the "N_VideoPausedDialog" scene name.
 */
package rewardedads;

import android.view.ViewGroup;

import app.ads3.AdsManager;
import app.ads3.NativeAdLayoutConfig;
import pausead.PauseAdModule;
import pdownloader.social.media.saver.video.downloader.R;

/** Shows the paused video's native ad in its container once it is loaded. */
public final class NativeAdLoadCallback implements AdsManager.NativeAdLoadListener {
    public final PauseAdModule.PauseNativeAd adView;
    public final ViewGroup container;

    public NativeAdLoadCallback(PauseAdModule.PauseNativeAd adView, ViewGroup container) {
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded() {
        AdsManager.NativeAdPresenter presenter = adView.presenter;
        // Without a presenter, or with one that is not ready, nothing is shown.
        if (presenter == null || !presenter.isReady()) {
            return;
        }
        // The last argument empties the container whenever the presenter invokes it.
        presenter.show(container, new NativeAdLayoutConfig(R.layout.view_ads_native_1), "N_VideoPausedDialog", () ->
                container.removeAllViews());
    }
}
