/*
 * Loads the task list for one playlist id and posts it, inside a TaskSummary, to the view with d_2
 * and code 2. Negative ids select built-in lists and any other id an album. Every branch except -1
 * and -4, which both use queryAllTasks(false), builds QueryParams with locked = 0.
 */
package app.ui.task;

import common.AppContextHolder;
import app.dao.DownloadedTaskDao;
import app.download.view.TaskDetailView;
import app.download2.DownloadedTaskController;
import app.downloadtask.FileCategory;
import app.summary.TaskSummary;
import app.settings2.AppPrefs;

import com.moloco.sdk.internal.unity_bridge.internal.d_2;
import com.drasavik.main.business.playlist.presenter.VaultPlaylistSelectPresenter;

public final class VaultPlaylistLoadTask implements Runnable {

    public final VaultPlaylistSelectPresenter presenter;
    public final long playlistId;
    public final TaskDetailView view;

    public VaultPlaylistLoadTask(VaultPlaylistSelectPresenter presenter, long playlistId, TaskDetailView view) {
        this.presenter = presenter;
        this.playlistId = playlistId;
        this.view = view;
    }

    @Override
    public void run() {

        TaskSummary holder = new TaskSummary();
        if (playlistId == -1L) {
            holder.cursor = presenter.repository.queryAllTasks(false);
            AppPrefs.getSortType(AppContextHolder.context);
        } else if (playlistId == -2L) {
            DownloadedTaskController repository = presenter.repository;
            DownloadedTaskDao.QueryParams options = new DownloadedTaskDao.QueryParams();
            options.favorite = 1;
            options.locked = 0;
            options.sortType = AppPrefs.getSortType(repository.context);
            holder.cursor = repository.database.query(options);
            AppPrefs.getSortType(AppContextHolder.context);
        } else if ((playlistId == -3L)) {
            DownloadedTaskController repository = presenter.repository;
            DownloadedTaskDao.QueryParams options = new DownloadedTaskDao.QueryParams();
            options.played = 1;
            options.fileCategory = FileCategory.All;
            options.locked = 0;
            options.sortType = 0;
            holder.cursor = repository.database.query(options);
        } else if ((playlistId == -4L)) {
            // -4 runs the same query as -1.
            holder.cursor = presenter.repository.queryAllTasks(false);
        } else {
            // Any other id is an album id, sorted by that album's own order from getSortOrder.
            DownloadedTaskController repository = presenter.repository;
            DownloadedTaskDao.QueryParams options = new DownloadedTaskDao.QueryParams();
            options.albumId = playlistId;
            options.locked = 0;
            options.sortType = repository.getSortOrder(playlistId);
            holder.cursor = repository.database.query(options);
            AppPrefs.getSortType(AppContextHolder.context);
        }
        // This task does not close the cursor; it travels in the summary.
        AppContextHolder.post(new d_2(2, view, holder));
    }
}
