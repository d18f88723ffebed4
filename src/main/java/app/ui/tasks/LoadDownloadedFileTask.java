/*
 * Looks up a downloaded task by id in the presenter's download database and converts its file path
 * to a URI for the view's context. It then posts that list to the main thread together with the
 * view. The list holds one URI when the task exists and is empty otherwise.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import app.util.AndroidUtil;
import common.AppContextHolder;
import contract.DownloadTaskVideoPreviewView;

import java.io.File;
import java.util.ArrayList;

public final class LoadDownloadedFileTask implements Runnable {
    public final DownloadTaskVideoPreviewPresenter presenter;
    public final long taskId;
    public final DownloadTaskVideoPreviewView view;

    public LoadDownloadedFileTask(DownloadTaskVideoPreviewPresenter downloadTaskVideoPreviewPresenter, long taskId, DownloadTaskVideoPreviewView videoPreviewView) {
        this.presenter = downloadTaskVideoPreviewPresenter;
        this.taskId = taskId;
        this.view = videoPreviewView;
    }

    @Override
    public final void run() {
        ArrayList uriList = new ArrayList();
        DownloadedTaskData downloadedEntry = this.presenter.downloadManager.database.getTask(this.taskId);
        DownloadTaskVideoPreviewView videoPreviewView = this.view;
        // A missing task still reaches the post below with an empty list, so the main-thread step
        // runs either way.
        if (downloadedEntry != null) {
            File file = new File(downloadedEntry.filePath);
            uriList.add(AndroidUtil.getFileUri(videoPreviewView.getContext(), file));
        }
        AppContextHolder.runOnMainThread(new com.applovin.impl.adview.x_2(2, uriList, videoPreviewView));
    }
}
