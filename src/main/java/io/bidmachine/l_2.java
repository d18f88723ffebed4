/*
 * Wraps one object b for three callbacks. A loaded subtitle offset posts a SyncDialogRunnable for
 * the wrapped sheet after a 300 delay. get() passes b as an AdResponse to
 * AdResponseAdProcessCallback.c. A menu click opens the dialog's content URL in a new tab.
 */
package io.bidmachine;

import androidx.fragment.app.Fragment;

import app.download4.ActionItemBinder;
import app.browser.WebBrowserFragment2;
import common.AppContextHolder;
import app.dialog.BottomMenuDialogFragment;
import app.player.ui2.SubtitleSheetView;
import app.player.ui2.SyncDialogRunnable;
import subtitle2.OffsetCallback;
import t40.b_2;

public final class l_2 implements b_2, OffsetCallback, ActionItemBinder.ClickListener {

    public final Object b;

    public l_2(Object target) {
        this.b = target;
    }

    @Override
    public void onOffsetLoaded(float f) {
        AppContextHolder.postDelayed(new SyncDialogRunnable(((SubtitleSheetView) b), f), 300L);
    }

    @Override
    public Object get() {
        return AdResponseAdProcessCallback.c((AdResponse) b);
    }

    @Override
    public void onClick() {
        BottomMenuDialogFragment bottomMenuDialogFragment = (BottomMenuDialogFragment) b;
        Fragment parentFragment = bottomMenuDialogFragment.getParentFragment();
        if (parentFragment instanceof WebBrowserFragment2) {
            ((WebBrowserFragment2) parentFragment).openUrlInNewTab(bottomMenuDialogFragment.contentUrl);
        }
        // The dialog closes even when the parent is not a browser fragment, and allowing state
        // loss keeps this from failing after state is saved.
        bottomMenuDialogFragment.dismissAllowingStateLoss();
    }

}
