package app.ui.tasks;

import app.download2.DownloadedTaskController;
import contract.DownloadTaskVideoPlayView;

/**
 * Only calls markOpened for taskId on the controller found from the view's context.
 */
public final class RemoveDownloadRecordTask implements Runnable {

    public final DownloadTaskVideoPlayView view;
    public final long taskId;

    public RemoveDownloadRecordTask(DownloadTaskVideoPlayView view, long taskId) {
        this.view = view;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadedTaskController.getInstance(view.getContext()).markOpened(taskId);
    }
}
