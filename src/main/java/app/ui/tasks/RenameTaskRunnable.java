/*
 * Renames one downloaded photo by passing the view's context, the task id and the new name to
 * MediaUtils. The presenter is wrapped in a new PhotoViewCallback, which carries the outcome back
 * to it.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.drasavik.main.ui.presenter.PhotoViewCallback;

import app.util2.MediaUtils;
import contract.DownloadTaskPhotoView;

/**
 * Renames a downloaded photo's file and record. The outcome reaches the presenter through
 * PhotoViewCallback.
 */
public final class RenameTaskRunnable implements Runnable {
    public final DownloadTaskPhotoViewPresenter presenter;
    public final DownloadTaskPhotoView view;
    public final long taskId;
    public final String newName;

    public RenameTaskRunnable(DownloadTaskPhotoViewPresenter presenter, DownloadTaskPhotoView view, long taskId, String newName) {
        this.presenter = presenter;
        this.view = view;
        this.taskId = taskId;
        this.newName = newName;
    }

    @Override
    public void run() {
        // view must be non-null when run executes, because its context is taken here; each run
        // builds its own callback.
        MediaUtils.renameDownloadedFile(view.getContext(), taskId, newName, new PhotoViewCallback(presenter));
    }
}
