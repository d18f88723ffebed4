/*
 * Dispatches several callback kinds through one object whose stored target is cast to whatever
 * each method needs. An opened URL goes to the owning session's listener, two methods delegate to
 * static helpers, and a loaded native ad is shown in the download fragment.
 */
package app.mraid2;

import app.ads3.AdsManager;
import app.ads3.NativeAdLayoutConfig;
import app.browser.AdShowListener;
import app.browser.DownloadFromAppFragment;

import io.bidmachine.AdResponse;
import io.bidmachine.AdResponseAdProcessCallback;

import net.pubnative.lite.sdk.interstitial.viewModel.VastInterstitialViewModel;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

import pdownloader.social.media.saver.video.downloader.R;

public final class DownloadEventDispatcher implements z30.g_2, t40.b_2, CloseButtonListener, AdsManager.NativeAdLoadListener {
    public final Object target;

    public DownloadEventDispatcher(Object obj) {
        this.target = obj;
    }

    @Override
    public final void execute(Object obj) {
        AdSessionCore.ActionCallback actionCallback = (AdSessionCore.ActionCallback) this.target;
        String url = (String) obj;
        AdSessionCore adSessionCore = actionCallback.owner;
        // The session is taken from the callback's owner, not from the target itself.
        adSessionCore.listener.onUrlOpened(adSessionCore, url);
    }

    @Override
    public final Object get() {
        return AdResponseAdProcessCallback.j((AdResponse) this.target);
    }

    @Override
    public final void onCloseButtonVisible() {
        VastInterstitialViewModel.d((VastInterstitialViewModel) this.target);
    }

    @Override
    public final void onNativeAdLoaded() {
        DownloadFromAppFragment downloadingFragment = (DownloadFromAppFragment) this.target;
        AdsManager.NativeAdPresenter nativeAdPresenter = downloadingFragment.nativeAd;
        // The ad is shown only when the presenter exists, reports ready, and the fragment is not
        // detached; otherwise the loaded ad stays unshown.
        if (nativeAdPresenter != null && nativeAdPresenter.isReady() && !downloadingFragment.isDetached()) {
            downloadingFragment.nativeAd.show(downloadingFragment.adContainer, new NativeAdLayoutConfig(R.layout.view_ads_native_7), "N_AppTab", new AdShowListener(downloadingFragment));
        }
    }
}
