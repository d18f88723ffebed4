package contracts;

import android.content.Context;

import obtarex.PresenterView;

/**
 * The screen that copies files shared to the app into the downloads.
 */
public interface SyncView extends PresenterView {
    Context getContext();

    void updateProgress(int fileIndex, int fileCount, long currentBytes, long totalBytes);

    void showTransferResult(int successCount, int fileCount);
}
