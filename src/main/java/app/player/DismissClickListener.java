/*
 * Closes one of three surfaces depending on kind: 0 hides the player's ad, 1 dismisses an alert
 * dialog fragment, and any other value closes the app navigation dialog.
 */
package app.player;

import android.view.View;

import app.browser.DownloadFromAppFragment;
import app.browser.WebBrowserFragment2;
import app.dialog.AppNavigationDialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((FullScreenVideoController)target).hideAd();
                break;
            case 1:
                WebBrowserFragment2.FacebookDesktopAlertDialogFragment alertDialog = (WebBrowserFragment2.FacebookDesktopAlertDialogFragment)target;
                alertDialog.dismiss();
                break;
            default:
                AppNavigationDialogFragment dialog = (AppNavigationDialogFragment)target;
                // Tips are hidden only when the parent is a DownloadFromAppFragment; other parents
                // are left as they are.
                if (dialog.getParentFragment() instanceof DownloadFromAppFragment) {
                    ((DownloadFromAppFragment)dialog.getParentFragment()).showAppTips(View.GONE);
                }
                // Allowing state loss avoids an exception when the click arrives after the
                // fragment state was saved.
                dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
