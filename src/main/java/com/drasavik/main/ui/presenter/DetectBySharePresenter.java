package com.drasavik.main.ui.presenter;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.download.ProgressListener;
import app.download2.DownloadTask;
import app.download2.DownloadTaskManager;
import app.downloadtask.MediaSourceInfo;
import app.mvp.BasePresenter;
import common.ExecutorHolder;
import contracts.SyncPresenter;
import contracts.SyncView;

/**
 * Presenter of the screen that takes files shared to the app: they are copied into the downloads
 * (DownloadTask), with the progress and the result shown as they come.
 */
public class DetectBySharePresenter extends BasePresenter implements SyncPresenter {
    /**
     * Hears the copy: progress per file, then the count of copied files.
     */
    public final class ProgressCallback implements ProgressListener {
        @Override
        public void onUpdate(int fileIndex, int fileCount, long downloaded, long total) {
            SyncView view = (SyncView) DetectBySharePresenter.this.view;
            if (view != null) {
                view.updateProgress(fileIndex, fileCount, downloaded, total);
            }
        }

        @Override
        public void onStatusChanged(int successCount, int fileCount) {
            SyncView view = (SyncView) DetectBySharePresenter.this.view;
            if (view != null) {
                view.showTransferResult(successCount, fileCount);
            }
        }
    }

    @Override
    public final void startImport(List<Uri> uris) {
        SyncView view = (SyncView) this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        ArrayList<MediaSourceInfo> entries = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            MediaSourceInfo entry = new MediaSourceInfo();
            entry.url = uri.toString();
            entries.add(entry);
        }
        ExecutorHolder.POOL.execute(new DownloadTask(DownloadTaskManager.getInstance(context), entries, context, new ProgressCallback()));
    }
}
