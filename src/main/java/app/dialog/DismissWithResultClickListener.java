/*
 * Click handler on the app navigation dialog. If the dialog sits inside a DownloadFromAppFragment,
 * that parent is asked to show app tips with code 5, and then the dialog is dismissed.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.DownloadFromAppFragment;

public  class DismissWithResultClickListener  implements  View.OnClickListener{
    public final AppNavigationDialogFragment dialog;

    public DismissWithResultClickListener(AppNavigationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        AppNavigationDialogFragment dialogFragment = this.dialog;
        Fragment parentFragment = dialogFragment.getParentFragment();
        if(parentFragment instanceof DownloadFromAppFragment){
            ((DownloadFromAppFragment)parentFragment).showAppTips(5);
        }

        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dialogFragment.dismissAllowingStateLoss();
    }
}
