/*
 * Acts as a controller CompleteListener: onComplete calls onTasksChanged on the presenter's photo
 * view and does nothing when that view is null. The view is read at completion time, not when the
 * listener is created.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import app.download2.DownloadedTaskController;
import contract.DownloadTaskPhotoView;

/** Tells the photo view that reloading finished. */
public final class PhotoViewCompleteListener implements DownloadedTaskController.CompleteListener {
    public final DownloadTaskPhotoViewPresenter presenter;

    public PhotoViewCompleteListener(DownloadTaskPhotoViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onComplete() {
        DownloadTaskPhotoView view = (DownloadTaskPhotoView)
                presenter.view;
        if (view == null) return;
        view.onTasksChanged();
    }
}
