/*
 * Applies a delayed update to the battery-permission banner once its layout may exist.
 */
package app.browser;

import android.view.View;

public final class ToggleVisibilityTask implements Runnable {
    public final DownloadingListFragment fragment;
    /**
     * True hides the banner; the downloading list passes its battery-exemption result here, so an
     * exempt app gets GONE.
     */
    public final boolean hidden;

    public ToggleVisibilityTask(DownloadingListFragment fragment, boolean hidden) {
        this.fragment = fragment;
        this.hidden = hidden;
    }

    @Override
    public final void run() {
        // The banner may still be missing after the delay, in which case nothing changes.
        if (fragment.batteryPermissionLayout != null) {
            if (!hidden) {
                fragment.batteryPermissionLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.batteryPermissionLayout.setVisibility(View.GONE);
            }
        }
    }
}
