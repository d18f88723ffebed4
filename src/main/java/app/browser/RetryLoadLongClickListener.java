/*
 * Long-click handler that opens DownloadFromAppFragment's bottom sheet only when the debug
 * preference is enabled.
 */
package app.browser;

import android.view.View;

import app.settings2.AppPrefs;
import common.Logger2;

public final class RetryLoadLongClickListener implements View.OnLongClickListener {
    public final DownloadFromAppFragment fragment;

    public RetryLoadLongClickListener(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        Logger2 logger = DownloadFromAppFragment.LOG;
        if (AppPrefs.isDebugEnabled(fragment.getContext())) {
            fragment.showBottomSheet();
            return true;
        }
        // Returning false when debug is off leaves the long click unconsumed, so the view's normal
        // handling continues.
        return false;
    }
}
