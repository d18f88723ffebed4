/*
 * Hides the ad container on the security-setup screen after logging that an ad failed.
 */
package app.listeners;

import app.ads3.AdsManager;
import com.drasavik.main.ui.activity.SetSecurityActivity;

public final class AdShowFailedCallback implements AdsManager.AdShowCallback {
    public final SetSecurityActivity activity;

    public AdShowFailedCallback(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override // app.ads3.AdsManager.AdShowCallback
    public final void onAdLoadFailed() {
        SetSecurityActivity.LOG.error("==> onAdFailedToShow", null);
        // 8 is View.GONE, so the hidden container also gives up its layout space.
        this.activity.adsLayout.setVisibility(8);
    }
}
