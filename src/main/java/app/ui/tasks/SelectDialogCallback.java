/*
 * Permission result callback for the image and video select presenter: on grant, it re-runs the
 * presenter's storage permission check with the same requester.
 */
package app.ui.tasks;

import common.Logger2;
import app.permission.PermissionRequester;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

public final class SelectDialogCallback implements PermissionRequester.Callback {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    public final PermissionRequester selection;

    public SelectDialogCallback(ImageAndVideoDownloadSelectPresenter imageAndVideoDownloadSelectPresenter, PermissionRequester selectDialog) {
        this.presenter = imageAndVideoDownloadSelectPresenter;
        this.selection = selectDialog;
    }

    @Override
    public final void onResult(boolean granted) {
        Logger2 logger2 = ImageAndVideoDownloadSelectPresenter.LOG;
        // A refusal does nothing here, unlike DownloadingListCallback, which resets its
        // presenter's flag and refreshes the view.
        if (granted) {
            this.presenter.checkStoragePermission(this.selection);
        }
    }
}
