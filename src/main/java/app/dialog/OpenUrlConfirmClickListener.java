/*
 * Confirm click handler that asks the parent browser fragment to open the stored URL in a new tab,
 * then dismisses the dialog whether or not a parent exists.
 */
package app.dialog;

import android.view.View;

import app.browser.WebBrowserFragment2;
import common.Logger2;

public final class OpenUrlConfirmClickListener implements View.OnClickListener {
    public final OpenUrlInNewTabConfirmDialogFragment fragment;
    public final String url;

    public OpenUrlConfirmClickListener(OpenUrlInNewTabConfirmDialogFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Logger2 logger = OpenUrlInNewTabConfirmDialogFragment.logger;
        // The parent is cast to WebBrowserFragment2 without a check, so this dialog must be shown
        // as a child of that fragment.
        if (fragment.getParentFragment() != null) {
            ((WebBrowserFragment2) fragment.getParentFragment()).openUrlInNewTab(url);
        }
        fragment.dismissAllowingStateLoss();
    }
}
