/*
 * Callbacks the photo viewer's presenter invokes on its screen: list changes, rename outcomes,
 * per-task actions such as sharing or opening the source site, and progress of a sync over several
 * files.
 */
package contract;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import obtarex.PresenterView;

/** The downloaded photo viewer as its presenter sees it. */
public interface DownloadTaskPhotoView extends PresenterView {
    void onTasksChanged();

    void onRenameNameExists();

    void refreshCurrentTask();

    void showRenameDialog(DownloadedTaskData task);

    void showTaskInfo(DownloadedTaskData task);

    void shareFile(DownloadedTaskData task);

    void openWithOtherApp(DownloadedTaskData task);

    void openWebsite(DownloadedTaskData task);

    void copyTitle(DownloadedTaskData task);

    void showFileDetails(DownloadedTaskData task);

    /**
     * total is the file count that updateSyncProgress later reports against.
     */
    void showSyncProgressDialog(int total);

    void updateSyncProgress(int success, int failed, int total);
}
