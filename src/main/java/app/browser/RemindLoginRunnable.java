/*
 * Shows the login reminder only after a series of checks pass in order. The URL's status is
 * recorded as 2 and any pending detect delay is cancelled. The reminder is then skipped if the
 * fragment lost its activity, detection was cancelled, the download sheet is expanded, or either
 * login sheet is already present.
 */
package app.browser;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.dialog.LoginRemindDialog;
import config.ConfigManager;

/**
 * Posted from BottomSheetListener.onNewUrl for a log-in page. It shows the login reminder only if
 * the fragment is still on the same detection this was created for.
 */
public final class RemindLoginRunnable implements Runnable {

    public final int tabId;
    public final String appType;
    public final BottomSheetListener owner;

    public RemindLoginRunnable(BottomSheetListener owner, int tabId, String appType) {
        this.owner = owner;
        this.tabId = tabId;
        this.appType = appType;
    }

    @Override
    public final void run() {
        DownloadFromAppFragment fragment = owner.fragment;

        // A mismatch between detectAppType and the tab id passed at construction returns before
        // any state changes.
        if (fragment.detectAppType != this.tabId) {
            return;
        }

        // The status update and the delay cancellation happen even when the dialog is later
        // skipped.
        ConfigManager.getInstance().updateUrlStatus(fragment.currentUrl, String.valueOf(2));

        fragment.cancelDetectDelay();
        if (fragment.getActivity() == null || fragment.detectCanceled) {
            return;
        }
        fragment.dismissDetectingDialog();
        Fragment remindFragment =
                fragment.getChildFragmentManager().findFragmentByTag("RemindLoginBottomSheetFragment");
        Fragment downloadLoginFragment =
                fragment.getChildFragmentManager().findFragmentByTag("DownloadFromLinkLoginBottomSheet");

        if (fragment.downloadBottomSheet.expanded
                || remindFragment != null
                || downloadLoginFragment != null) {
            return;
        }

        DownloadFromAppFragment.LOG.debug("RemindLoginBottomSheetFragment");
        Lifecycle.State state = fragment.getLifecycle().getCurrentState();
        // Only STARTED or RESUMED shows the dialog, which keeps the commit away from a stopped
        // fragment.
        if (state == Lifecycle.State.RESUMED
                || state == Lifecycle.State.STARTED) {
            LoginRemindDialog dialog = new LoginRemindDialog();
            Bundle args = new Bundle();
            args.putString("app_type_name", this.appType);
            dialog.setArguments(args);
            dialog.setCancelable(true);
            // The tag matches the one looked up above, so a later run finds this sheet and returns
            // without showing another.
            dialog.show(fragment.getChildFragmentManager(), "RemindLoginBottomSheetFragment");
        }
    }
}
