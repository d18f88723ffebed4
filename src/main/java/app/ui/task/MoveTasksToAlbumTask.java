/*
 * Moves a group of tasks into toAlbumId using the presenter's repository, then posts
 * AdLoadedRunnable with code 3. A positive fromAlbumId selects moveTasksBetweenAlbums with both
 * album ids. Zero or a negative value selects moveTasksToAlbum with the target only.
 */
package app.ui.task;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;
import app.download2.DownloadedTaskController;
import app.video.AdLoadedRunnable;

public final class MoveTasksToAlbumTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final long fromAlbumId;
    public final long[] ids;
    public final long toAlbumId;

    public MoveTasksToAlbumTask(DownloadedListPresenter presenter, long fromAlbumId, long[] ids, long toAlbumId) {
        this.presenter = presenter;
        this.fromAlbumId = fromAlbumId;
        this.ids = ids;
        this.toAlbumId = toAlbumId;
    }

    @Override
    public void run() {
        long fromId = this.fromAlbumId;
        DownloadedListPresenter presenter = this.presenter;
        long[] taskIds = this.ids;
        long toId = this.toAlbumId;

        // For example, fromAlbumId 5 moves from album 5, while fromAlbumId 0 or -1 treats the
        // tasks as having no source album.
        if (fromId > 0) {
            DownloadedTaskController downloadedTaskRepository = presenter.repository;
            if (taskIds.length != 0) {
                long firstTaskId = taskIds[0];
                // Only the first id is checked; if it exists, the whole array is moved.
                DownloadedTaskData task = downloadedTaskRepository.database.getTask(firstTaskId);

                if (task != null) {
                    downloadedTaskRepository.moveTasksBetweenAlbums(taskIds, fromId, toId);
                }
            }
        } else {
            // presenter.repository must already be set; it is not created here.
            DownloadedTaskController downloadedTaskRepository2 = presenter.repository;
            if (taskIds.length != 0) {
                downloadedTaskRepository2.moveTasksToAlbum(taskIds, toId);
            }
        }

        // An empty id array moves nothing, but this is still posted.
        AppContextHolder.post(new AdLoadedRunnable(this.presenter, 3));
    }
}
