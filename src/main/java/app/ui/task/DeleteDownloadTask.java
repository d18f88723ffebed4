/*
 * Calls markOpened for one task id through the DownloadedTaskController obtained from the view's
 * context. It then posts a DismissRunnable with the view and code 3.
 */
package app.ui.task;

import common.AppContextHolder;
import app.download2.DownloadedTaskController;
import app.video.DismissRunnable;
import app.download.view.DownloadedTasksView;

public final class DeleteDownloadTask implements Runnable {
    public final DownloadedTasksView view;
    public final long taskId;

    public DeleteDownloadTask(DownloadedTasksView view, long taskId) {
        this.view = view;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        DownloadedTaskController downloadedTaskRepository = DownloadedTaskController.getInstance(view.getContext());

        downloadedTaskRepository.markOpened(taskId);

        // This is posted only after markOpened returns, so the dismissal follows the update.
        AppContextHolder.post(new DismissRunnable(this.view, 3));
    }
}
