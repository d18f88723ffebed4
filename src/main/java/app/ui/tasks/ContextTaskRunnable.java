/*
 * Marks one downloaded task as opened by getting the DownloadedTaskController for the view's
 * context and calling markOpened with the stored task id.
 */
package app.ui.tasks;

import app.download2.DownloadedTaskController;
import contract.DownloadTaskPhotoView;

public final class ContextTaskRunnable implements Runnable {
    public final DownloadTaskPhotoView view;
    public final long taskId;

    public ContextTaskRunnable(DownloadTaskPhotoView view, long taskId) {
        this.view = view;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // view must be non-null when run executes, because its context is read before the
        // controller is fetched.
        DownloadedTaskController controller = DownloadedTaskController.getInstance(view.getContext());
        controller.markOpened(taskId);
    }
}
