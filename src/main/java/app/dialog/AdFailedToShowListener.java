/*
 * Ad show callback for the media select dialog: when the ad fails to show, it logs the event and
 * hides the dialog's ad container so no empty ad space stays on screen.
 */
package app.dialog;

import android.view.View;

import app.ads3.AdsManager;

public final class AdFailedToShowListener implements AdsManager.AdShowCallback {
    public final MediaSelectDialogFragment fragment;

    public AdFailedToShowListener(MediaSelectDialogFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onAdLoadFailed() {
        MediaSelectDialogFragment.LOG.d("==> onAdFailedToShow", null);
        fragment.adsLayout.setVisibility( View.GONE);
    }
}
