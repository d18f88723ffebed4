/*
 * Lists the presenter's actions for the downloaded list: single-task actions take one id, batch
 * actions take an id array. It also covers album and folder moves, filtering, and cancelling zip
 * or copy work in progress. Lifecycle calls come from PresenterLifecycle.
 */
package contract;

import app.model.TaskFilter;
import app.mvp.PresenterLifecycle;
import app.permission.PermissionRequester;

/**
 * What the downloaded list (DownloadedListFragment) asks of its presenter. Tasks are addressed by
 * their long ids.
 */
public interface DownloadedListPresenterContract extends PresenterLifecycle {
    void retryFailedTask(long taskId);

    void cancelWaitTask(long taskId);

    void setTaskProgress(long id, long callbackId, boolean flag);

    /**
     * Albums are named by long ids here, as in the album screen's changeAlbum.
     */
    void moveTasksToAlbum(long[] taskIds, long fromAlbumId, long toAlbumId);

    void pauseUnfinishedTasks(long[] taskIds);

    void updateTask(long taskId, boolean enabled);

    void setTasksSelected(long[] taskIds, boolean selected);

    void startTaskDelete(long[] taskIds);

    void renameEntryAsync(long taskId, String name);

    void cancelTaskSelection();

    void openDownloadedTask(long taskId);

    void deleteDownloadedTask(long taskId);

    void shareDownloadedTask(long[] taskIds);

    void showDownloadedTaskInfo(long taskId);

    void dismissTaskOptions();

    void cancelZipTask();

    void cancelCopyTask();

    void startFilterTasks(long id, boolean flag, TaskFilter taskFilter);

    void showFiles(long albumId, long[] taskIds, boolean flag, int position);

    void setTasksEnabled(long[] taskIds, boolean enabled);

    void restoreDownloadedTasks(long[] taskIds);

    /**
     * Locations are ints, unlike the long album ids of moveTasksToAlbum.
     */
    void changeTaskFolder(long[] taskIds, int fromLocation, int toLocation);

    void setTaskFilter(PermissionRequester permissionRequester);
}
