package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import reload.TaskReloader;

/** Tells the photo view that reloading finished. */
public final class PhotoViewCompleteListener implements TaskReloader.CompleteListener {
    public final DownloadTaskPhotoViewPresenter presenter;

    public PhotoViewCompleteListener(DownloadTaskPhotoViewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A detached view is skipped. Otherwise onReloadComplete runs once for each callback.
     */
    @Override public void onComplete() {
        DownloadListener2 view = (DownloadListener2)
                presenter.view;
        if (view == null) return;
        view.onReloadComplete();
    }
}
