package contract;

import android.os.Bundle;

import app.cursor.DownloadCursor;
import obtarex.PresenterView;

/**
 * The player screen of downloaded videos (DownloadTaskVideoPlayerActivity) as its presenter drives
 * it: the downloads to play, moving files to another location, syncing them to the system album,
 * renaming, and a download that completed meanwhile.
 */
public interface DownloadTaskVideoPlayView extends PresenterView {
    /** The downloads loaded for playing, starting at index. */
    void showDownloads(DownloadCursor downloadCursor, Bundle bundle, int index);

    void onDownloadCompleted();

    void onRenameConfirmed(String fileName);

    void onRenameNameExists();

    void onTransferStart(long total);

    void onTransferProgress(long copiedSize, long copiedTotal, long currentDirSize, long currentDirTotal);

    void onTransferComplete(int succeeded, int failed, int destStorage, long total);

    void showSyncProgressDialog(int fileCount);

    void onSyncFinished(int succeedCount, int failedCount, int totalCount);
}
