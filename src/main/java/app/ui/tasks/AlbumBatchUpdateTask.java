/*
 * Moves a batch of downloaded tasks into a target album, then posts a MultiViewTask for the
 * presenter to the main thread. A positive origin album id selects moveTasksBetweenAlbums, and
 * zero or negative selects moveTasksToAlbum. The main-thread task is posted in every case, even
 * when nothing moved.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.AlbumPresenter;

import common.AppContextHolder;
import app.download2.DownloadedTaskController;

public final class AlbumBatchUpdateTask implements Runnable {
    public final AlbumPresenter presenter;
    public final long albumId;
    public final DownloadedTaskController selection;
    public final long[] taskIds;
    /**
     * Target album id for the move.
     */
    public final long value;

    public AlbumBatchUpdateTask(AlbumPresenter albumPresenter, long albumId, DownloadedTaskController downloadedTaskController, long[] taskIds, long targetAlbumId) {
        this.presenter = albumPresenter;
        this.albumId = albumId;
        this.selection = downloadedTaskController;
        this.taskIds = taskIds;
        this.value = targetAlbumId;
    }

    @Override
    public final void run() {
        long originAlbumId = this.albumId;
        DownloadedTaskController downloadedTaskController = this.selection;
        long[] taskIds = this.taskIds;
        long targetAlbumId = this.value;

        if (originAlbumId > 0) {
            // Only the first id is looked up; if its task data is missing, the whole batch is left
            // unmoved.
            if (taskIds.length != 0) {
                long taskId = taskIds[0];
                DownloadedTaskData taskData = downloadedTaskController.database.getDownloadedTaskData(taskId);
                if (taskData != null) {
                    downloadedTaskController.moveTasksBetweenAlbums(taskIds, originAlbumId, targetAlbumId);
                }
            }
        } else if (taskIds.length != 0) {
            downloadedTaskController.moveTasksToAlbum(taskIds, targetAlbumId);
        }
        AppContextHolder.runOnMainThread(new MultiViewTask(this.presenter, 0));
    }
}
