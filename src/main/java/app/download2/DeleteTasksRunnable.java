/*
 * Runs a batch deletion for DownloadedTaskController on whatever thread executes it, working
 * through the given ids in order and posting the caller's callback through AppContextHolder at the
 * end.
 */
package app.download2;

import common.AppContextHolder;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Deletes tasks with their files, then refreshes each affected album once, so an album holding
 * several of the tasks is not refreshed repeatedly.
 */
public final class DeleteTasksRunnable implements Runnable {
    public final DownloadedTaskController.CompleteListener callback;
    public final DownloadedTaskController controller;
    public final long[] taskIds;

    public DeleteTasksRunnable(DownloadedTaskController controller, long[] taskIds, DownloadedTaskController.CompleteListener callback) {
        this.controller = controller;
        this.taskIds = taskIds;
        this.callback = callback;
    }

    public final void run() {
        DownloadedTaskController controller = this.controller;
        HashSet albumIds = new HashSet();
        for (long taskId : this.taskIds) {
            // The row is read before deleteTask removes it, because afterwards its album id and
            // file path are no longer available.
            DownloadedTaskData task = controller.database.getTask(taskId);
            if (task != null && task.albumId > 0) {
                albumIds.add(Long.valueOf(task.albumId));
            }
            // The result of the file delete is ignored; deleteTask is still called and itself
            // returns early when no row exists for the id.
            if (task != null && task.filePath != null) {
                new java.io.File(task.filePath).delete();
            }
            controller.deleteTask(taskId);
        }
        if (!albumIds.isEmpty()) {
            Iterator iterator = albumIds.iterator();
            while (iterator.hasNext()) {
                controller.refreshAlbum((Long) iterator.next());
            }
        }
        // The callback is posted only after every deletion and album refresh has finished.
        AppContextHolder.post(new com.google.android.material.timepicker.c_2(this.callback, 1));
    }
}
