package contract;

import android.content.Context;

import obtarex.PresenterView;

/**
 * The settings screen as its presenter sees it: the download folder move and its progress.
 */
public interface SettingView extends PresenterView {
    Context getContext();

    void showChangeDownloadPathDialog(int changeMode);

    void onTransferStart(long totalCount);

    void onTransferProgress(long currentCount, long totalCount, long currentSize, long totalSize);

    void onTransferCompleted(int successCount, int failCount, int oldLocation, long totalCount);
}
