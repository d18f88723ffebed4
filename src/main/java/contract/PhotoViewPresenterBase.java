package contract;

import app.mvp.PresenterLifecycle;

/**
 * What the photo viewer (DownloadTaskPhotoViewActivity) asks of its presenter; tasks are
 * addressed by their long ids.
 */
public interface PhotoViewPresenterBase extends PresenterLifecycle {
    void openTask(long taskId);

    void playTask(long taskId);

    void pauseTask(long taskId);

    void resumeTask(long taskId);

    void copyTask(long taskId);

    void renameTask(long taskId, String newName);

    void deleteTask(long taskId);

    void removeTask(long taskId);

    void deleteTasks(long[] taskIds);

    void moveTask(long taskId);

    void shareTask(long taskId);

    void previewTask(long taskId);
}
