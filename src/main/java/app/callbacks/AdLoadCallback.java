package app.callbacks;

import android.view.View;

import app.ads3.AdsManager;
import app.ads5.NativeAdLayouts;
import app.home.viewholder.HomeAdViewHolder;

/**
 * R8 merged callback: a target and a case number. Case 2 (HomeAdapter): the home page's native ad
 * loaded, so it is shown in the row's container; a failed show hides the container.
 */
public final class AdLoadCallback implements AdsManager.NativeAdLoadListener, AdsManager.AdShowCallback {
    public final Object target;
    public final int kind;

    public AdLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded() {
        switch (kind) {
            case 2: {
                HomeAdViewHolder holder = (HomeAdViewHolder) target;
                if (holder.adCallback != null) {
                    holder.adCallback.show(holder.adContainer, NativeAdLayouts.getNativeAd1Layout().createAdRequest(), "N_HomePage", this);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("AdLoadCallback case " + kind);
        }
    }

    @Override
    public void onAdLoadFailed() {
        ((HomeAdViewHolder) target).adContainer.setVisibility(View.GONE);
    }
}
