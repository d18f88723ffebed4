/*
 * Native-ad load listener for the progress dialog: once an ad has loaded, it asks the fragment's
 * ad presenter to show it in the ad container, passing an AdHiddenCallback that hides the
 * container if showing fails.
 */
package app.dialog;

import com.drasavik.main.ui.fragment.dialogfragment.VDProgressDialogFragment;

import app.ads3.AdsManager;
import app.ads5.NativeAdLayouts;

public final class AdLoadedCallback implements AdsManager.NativeAdLoadListener {
    public final VDProgressDialogFragment fragment;
    public final boolean large;
    public final String placement;


    public AdLoadedCallback(VDProgressDialogFragment fragment, boolean large, String placement) {
        this.fragment = fragment;
        this.large = large;
        this.placement = placement;
    }

    @Override
    public void onNativeAdLoaded() {
        // A detached fragment gets no ad, because the load can finish after the dialog has gone.
        if (fragment.isDetached())
            return;
        // large selects the bigger layout request (layout 6); otherwise the small one (layout 1)
        // is used.
        fragment.nativeAdPresenter.show(fragment.adContainer,
                large ? NativeAdLayouts.getNativeAd6Layout().createAdRequest() : NativeAdLayouts.getNativeAd1Layout().createAdRequest(),
                placement,
                new AdHiddenCallback(fragment));
    }
}
