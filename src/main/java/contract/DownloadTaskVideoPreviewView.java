/*
 * Callbacks from the preview presenter: showing or reloading one downloaded task, rename prompts
 * and name clashes, sync progress and result counts, and hand-offs for sharing, copying the title,
 * opening in another app or visiting the source page.
 */
package contract;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import obtarex.PresenterView;

/** The downloaded video's preview screen as its presenter sees it. */
public interface DownloadTaskVideoPreviewView extends PresenterView {
    void showTaskData(DownloadedTaskData data);

    void showFileDetails(DownloadedTaskData data);

    void reloadTask();

    void showRenameDialog(DownloadedTaskData data);

    void showSyncProgressDialog(int totalCount);

    void showSyncToAlbumResult(int succeedCount, int failedCount, int totalCount);

    void showNameExists();

    void shareFile(DownloadedTaskData data);

    void copyTitle(DownloadedTaskData data);

    void openWith(DownloadedTaskData data);

    void openWebsite(DownloadedTaskData data);
}
