/*
 * A posted runnable whose kind picks what it does; kind 0 takes the presenter's view at the moment
 * run executes and passes it the downloaded task so it can show the task's file details. Because
 * the view is read at run time, a presenter whose view has become null by then shows nothing.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import contract.DownloadTaskPhotoView;

/** Merged main-thread runnable (kind, presenter, task): kind 0 shows the details of the photo viewer's task. */
public final class PhotoViewDataTask implements Runnable {
    /**
     * Chooses the branch in run; any value other than 0 makes run return without doing anything.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public PhotoViewDataTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DownloadTaskPhotoViewPresenter presenter = (DownloadTaskPhotoViewPresenter) first;
                DownloadTaskPhotoView view = (DownloadTaskPhotoView) presenter.view;
                DownloadedTaskData task = (DownloadedTaskData) second;
                // A missing view or task ends the run quietly instead of failing on a null.
                if (view == null || task == null) {
                    return;
                }
                view.showFileDetails(task);
                return;
            }
            default:
                return;
        }
    }
}
