/*
 * Declares the actions a task list screen exposes to its presenter. These include per-task
 * operations by id, such as open, rename, retry, cancel, pause state and progress. They also
 * include bulk operations on id arrays, such as delete, share, resume, move and check. Filtering,
 * menus and dialogs for one task, and refresh or empty-state handling, complete the set.
 */
package app.download.view;

import app.album.DownloadListAdapter;
import app.model.TaskFilter;
import app.mvp.PresenterLifecycle;

public interface TaskSelectionView extends PresenterLifecycle {
    void moveTasksTo(long[] ids, long assigned1, long assigned2);

    void pauseTasks(long[] selectedTaskIds);

    void setTaskProgress(long id, long completedBytes, boolean downloading);

    void setTaskPaused(long id, boolean paused);

    void showTaskInfo(long id);

    void showTaskOptions(DownloadListAdapter adapter, long id);

    void showTaskStatus(long id, boolean paused, TaskFilter filter);

    void setTasksChecked(long[] ids, boolean checked);

    void clearSelection();

    void deleteTasks(long[] ids);

    void renameTask(long id, String title);

    void removeTask(long taskId);

    void shareTasks(long[] ids);

    void openTask(long taskId);

    void retryTask(long taskId);

    void cancelTask(long taskId);

    void showMoveDialog(long taskId, long[] depends, boolean canMove, int progress);

    void refreshTasks();

    void showEmptyTasks();

    void resumeTasks(long[] ids);

    void setTaskFilter(TaskFilter filter);

    void updateTaskRange(long[] taskIds, int start, int end);

    void setTasksEnabled(long[] taskIds, boolean enabled);

    void dismissTaskMenu();
}
