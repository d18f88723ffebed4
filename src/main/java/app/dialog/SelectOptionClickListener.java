/*
 * Click handler on the app navigation dialog. A DownloadFromAppFragment parent is asked to show
 * app tips with code 3, and then the dialog is dismissed, even if the host has already saved its
 * state.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.DownloadFromAppFragment;

public class SelectOptionClickListener  implements  View.OnClickListener{
    public final AppNavigationDialogFragment  dialog;

    public SelectOptionClickListener(AppNavigationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        final AppNavigationDialogFragment dialogFragment = this.dialog;
        Fragment parentFragment = dialogFragment.getParentFragment();
        if(parentFragment instanceof DownloadFromAppFragment){
            ((DownloadFromAppFragment)parentFragment).showAppTips(3);
        }

        dialogFragment.dismissAllowingStateLoss();

    }
}
