/*
 * Fragment-result listener that asks DownloadFromAppFragment to show its cancel dialog for the
 * stored position, with no media info, when the result has "is_cancelled" set to true.
 */
package app.browser;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import common.Logger2;

public final class CancelDialogResultListener implements o0_2 {
    public final DownloadFromAppFragment fragment;
    public final int position;

    public CancelDialogResultListener(DownloadFromAppFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void e(Bundle result, String key) {
        Logger2 logger = DownloadFromAppFragment.LOG;
        // A missing key reads as false, so nothing is shown.
        boolean cancelled = result.getBoolean("is_cancelled");
        if (cancelled) {
            fragment.showCancelDialog(null, position);
        }
    }
}
