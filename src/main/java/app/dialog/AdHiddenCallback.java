/*
 * Ad show callback for the progress dialog that collapses its ad container to GONE when a native
 * ad fails to load, so the empty slot takes no space.
 */
package app.dialog;

import android.view.View;

import com.drasavik.main.ui.fragment.dialogfragment.VDProgressDialogFragment;

import app.ads3.AdsManager;

public final class AdHiddenCallback implements AdsManager.AdShowCallback {

    public final VDProgressDialogFragment fragment;

    public AdHiddenCallback(VDProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoadFailed() {
        fragment.adContainer.setVisibility(View.GONE);
    }

}
