/*
 * Wraps one object b. get() passes it as an AdResponse to AdResponseAdProcessCallback.d, and a
 * menu click opens the dialog's image URL in a new tab when the parent fragment is the browser.
 */
package io.bidmachine;

import androidx.fragment.app.Fragment;

import app.download4.ActionItemBinder;
import app.browser.WebBrowserFragment2;
import app.dialog.BottomMenuDialogFragment;
import t40.b_2;

public final class n_2 implements b_2, ActionItemBinder.ClickListener {

    public final Object b;

    public n_2(Object target) {
        this.b = target;
    }

    @Override
    public Object get() {
        return AdResponseAdProcessCallback.d((AdResponse) b);
    }

    @Override
    public void onClick() {
        BottomMenuDialogFragment bottomMenuDialogFragment = (BottomMenuDialogFragment) b;
        Fragment parentFragment = bottomMenuDialogFragment.getParentFragment();
        if (parentFragment instanceof WebBrowserFragment2) {
            ((WebBrowserFragment2) parentFragment).openUrlInNewTab(bottomMenuDialogFragment.imageUrl);
        }
        // Dismisses in every case, allowing state loss.
        bottomMenuDialogFragment.dismissAllowingStateLoss();
    }


}
