/*
 * Shared dismiss handler for two dialog kinds, chosen by type. Type 0 must be given a
 * TikTokDesktopAlertDialogFragment, and any other type an AppNavigationDialogFragment; a mismatch
 * fails the cast in onClick.
 */
package app.browser;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.dialog.AppNavigationDialogFragment;

public final class DismissClickListener implements View.OnClickListener {

    public final int type;
    public final DialogFragment dialogFragment;

    public DismissClickListener(DialogFragment dialogFragment, int type) {
        this.type = type;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                WebBrowserFragment2.TikTokDesktopAlertDialogFragment alertDialog =
                        (WebBrowserFragment2.TikTokDesktopAlertDialogFragment) dialogFragment;
                WebBrowserFragment2 parentFragment = (WebBrowserFragment2) alertDialog.getParentFragment();
                // The result is only passed to the parent while it exists and is attached; the
                // dialog is dismissed in either case.
                if (parentFragment != null && !parentFragment.isDetached()) {
                    parentFragment.onDesktopAlertResult(true);
                }
                alertDialog.dismiss();
                break;
            }
            default: {
                AppNavigationDialogFragment navigationDialog = (AppNavigationDialogFragment) dialogFragment;
                // Posts an empty Bundle under "request_key_instagram" to the parent fragment
                // manager, so any listener registered for that key is told the user clicked.
                navigationDialog.getParentFragmentManager().setFragmentResult("request_key_instagram", new Bundle());
                navigationDialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
