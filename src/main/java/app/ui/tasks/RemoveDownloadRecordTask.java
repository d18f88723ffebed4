package app.ui.tasks;

import app.download2.DownloadedTaskController;
import contract.DownloadTaskVideoPlayView;

/**
 * Marks the played task opened and records its play time, on the controller found from the view's context.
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
        DownloadedTaskController.getInstance(view.getContext()).database.updateLastPlayTime(taskId, System.currentTimeMillis());
    }
}
