package callbacks;

import android.view.View;

import app.ads3.AdsManager;
import app.ads5.NativeAdLayouts;
import app.dialog.MediaSelectDialogFragment;

/**
 * R8 merged lambda of a native ad load (target, kind). Kind 3: the media picker's ad is loaded and
 * shown in its ads area, which is hidden again if the ad cannot be shown.
 */
public final class NativeAdListener implements AdsManager.NativeAdLoadListener, AdsManager.AdShowCallback {
    public final Object target;
    public final int kind;

    public NativeAdListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded() {
        MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) target;
        if (fragment.isDetached() || fragment.interstitialAd == null || fragment.adsLayout == null) {
            return;
        }
        fragment.adsLayout.setVisibility(View.VISIBLE);
        fragment.interstitialAd.show(fragment.adsLayout, NativeAdLayouts.getNativeAd1Layout().createAdRequest(),
                "N_ImageVideoSelectDialog", this);
    }

    @Override
    public void onAdLoadFailed() {
        MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) target;
        if (fragment.adsLayout != null) {
            fragment.adsLayout.setVisibility(View.GONE);
        }
    }
}
