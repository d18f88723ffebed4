/*
 * Declares a lifecycle-bound view that removes a batch of tasks by id and then ends the batch.
 */
package app.download.view;

import app.mvp.PresenterLifecycle;

public interface TaskBatchView extends PresenterLifecycle {
    void removeTasks(long[] taskIds, long previousDownloadId);

    void finishBatch();
}
