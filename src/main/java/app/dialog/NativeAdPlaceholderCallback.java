/*
 * Reacts to a failed native ad load on behalf of an ExitAppConfirmDialog.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import app.ads3.AdsManager;

import pdownloader.social.media.saver.video.downloader.R;

// Shows a placeholder in the exit dialog's ad container
public final class NativeAdPlaceholderCallback implements AdsManager.AdShowCallback {

    /**
     * Its adsContainer must already be set by onCreateView when a failure is reported.
     */
    public final ExitAppConfirmDialog owner;

    public NativeAdPlaceholderCallback(ExitAppConfirmDialog exitAppConfirmDialog) {
        this.owner = exitAppConfirmDialog;
    }

    @Override
    public void onAdLoadFailed() {
        View placeholderView = View.inflate(owner.getContext(), R.layout.view_ads_native_1_placeholder, null);
        // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2); each reported failure adds another
        // placeholder.
        owner.adsContainer.addView(placeholderView, new ViewGroup.LayoutParams(-1, -2));
    }
}
