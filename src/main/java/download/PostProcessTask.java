/*
 * Forwards one post-processing progress value from DownloadListener2 to the controller's
 * taskStore, running on the executor thread. It does nothing when taskStore is unset, when the
 * task has no tag, or when the id is no longer in tasksById, so progress for removed tasks is
 * dropped.
 */
package download;

import android.text.TextUtils;

import app.download.SpeedLimitDownloadCallback;
import app.downloadtask.CancellableTask;
import app.videotask.VideoDownloadTask;

public final class PostProcessTask
implements Runnable {
    public final DownloadController.DownloadListener2 owner;
    public final VideoDownloadTask task;
    /**
     * Parsed from the tag by the listener; the tag is checked again here before the lookup.
     */
    public final Long taskId;
    public final int progress;

    public PostProcessTask(DownloadController.DownloadListener2 downloadListener, VideoDownloadTask videoDownloadTask, Long taskId, int progress) {
        this.owner = downloadListener;
        this.task = videoDownloadTask;
        this.taskId = taskId;
        this.progress = progress;
    }

    @Override
    public final void run() {
        DownloadController downloadController = this.owner.controller;
        if (downloadController.taskStore == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.task.tag)) {
            CancellableTask cancellableTask = downloadController.tasksById.get(this.taskId);
            if (cancellableTask == null) {
                return;
            }
            SpeedLimitDownloadCallback callback = this.owner.controller.taskStore;
            callback.updateProcessingProgress(this.progress, cancellableTask.id);
        }
    }
}
