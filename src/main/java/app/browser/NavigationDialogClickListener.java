/*
 * A click creates the app-navigation dialog through its factory and shows it from the
 * download-from-app fragment under a tag naming its class.
 */
package app.browser;

import android.view.View;

import app.dialog.AppNavigationDialogFragment;
import common.Logger2;

public final class NavigationDialogClickListener implements View.OnClickListener {
    public final DownloadFromAppFragment fragment;

    public NavigationDialogClickListener(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Logger2 log = DownloadFromAppFragment.LOG;
        AppNavigationDialogFragment dialog = AppNavigationDialogFragment.newInstance(7);
        fragment.show2(dialog, "AppNavigationDialogFragment");
    }
}
