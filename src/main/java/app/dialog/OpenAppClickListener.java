/*
 * Click handler on the app navigation dialog that opens the app chosen by appType. It launches the
 * package if it is installed, otherwise shows a "no app" toast, and dismisses the dialog in every
 * case.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import com.bykv.vk.openvk.preload.geckox.c.j_2;

import app.util2.FileOpenUtils;

import pdownloader.social.media.saver.video.downloader.R;

public final class OpenAppClickListener implements View.OnClickListener {
    public final AppNavigationDialogFragment dialog;

    public OpenAppClickListener(AppNavigationDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View it) {
        AppNavigationDialogFragment dialogFragment = this.dialog;
        int app = this.dialog.appType;

        // An appType of 0 or a missing context skips the launch attempt, but the dialog still
        // closes.
        if (dialogFragment.getContext() != null && app != 0) {
            // The string from j_2.c for this type is used as the package name to check and launch.
            String downloadPkg = j_2.c(app, dialogFragment.getContext());
            if (FileOpenUtils.isPackageInstalled(dialogFragment.getContext(), downloadPkg)) {
                FileOpenUtils.launchAppByPackage(dialogFragment.getContext(), downloadPkg);
            } else {
                Toast.makeText(dialogFragment.getContext(), dialogFragment.getString(R.string.download_no_app), Toast.LENGTH_SHORT).show();
            }
        }
        dialogFragment.dismiss();
    }
}
