/*
 * Asks MediaUtils to rename the downloaded file identified by fileId using the stored url and the
 * view's context, and sends the outcome to the presenter through a PreviewCallback.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import app.util2.MediaUtils;
import contract.DownloadTaskVideoPreviewView;

public final class LoadVideoPreviewTask implements Runnable {
    public final DownloadTaskVideoPreviewPresenter presenter;
    public final DownloadTaskVideoPreviewView view;
    public final long fileId;
    public final String url;

    public LoadVideoPreviewTask(DownloadTaskVideoPreviewPresenter downloadTaskVideoPreviewPresenter, DownloadTaskVideoPreviewView videoPreviewView, long fileId, String str) {
        this.presenter = downloadTaskVideoPreviewPresenter;
        this.view = videoPreviewView;
        this.fileId = fileId;
        this.url = str;
    }

    @Override
    public final void run() {
        Context context;
        // The context is read from the view with no null check, so a null view throws here before
        // any rename is attempted.
        context = this.view.getContext();
        MediaUtils.renameDownloadedFile(context, this.fileId,
                this.url, new com.drasavik.main.ui.presenter.PreviewCallback(this.presenter));
    }
}
