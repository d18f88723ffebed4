package contract;

import monitor.DownloadMonitor;

import com.drasavik.main.business.download.model.DownloadingTaskData;

import app.mvp.PresenterLifecycle;
import app.permission.PermissionRequester;

/**
 * What the downloading list (DownloadingListFragment) asks of its presenter: load, pause, resume and
 * remove tasks by id, start or pause one task, check the storage permission.
 */
public interface TaskListPresenter extends PresenterLifecycle {
    void loadData();

    void pauseTasks(long[] taskIds);

    void resumeTasks(long[] taskIds);

    void removeTasks(long[] taskIds);

    void onStartOrPauseClick(DownloadingTaskData task);

    void checkStoragePermission(PermissionRequester activity);

    /** The list's Wi-Fi lock: held while tasks are downloading. */
    void setDownloadMonitor(DownloadMonitor monitor);
}
