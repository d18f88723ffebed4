/*
 * Renames the downloaded file for a task through MediaUtils, using the view's context. It passes a
 * PlayCallback built from the presenter and the same file URL.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.DownloadTaskVideoPlayPresenter;
import com.drasavik.main.ui.presenter.PlayCallback;

import contract.DownloadTaskVideoPlayView;
import app.util2.MediaUtils;

public final class PlayVideoTask implements Runnable {

    public final DownloadTaskVideoPlayPresenter presenter;
    public final DownloadTaskVideoPlayView view;
    public final long taskId;
    public final String url;

    public PlayVideoTask(DownloadTaskVideoPlayPresenter presenter, DownloadTaskVideoPlayView view, long taskId, String url) {
        this.presenter = presenter;
        this.view = view;
        this.taskId = taskId;
        this.url = url;
    }

    @Override
    public final void run() {
        DownloadTaskVideoPlayView view = this.view;
        long taskId = this.taskId;
        String fileUrl = this.url;
        Context context = view.getContext();
        // The callback is constructed with the URL as passed in, the same string given to
        // renameDownloadedFile.
        MediaUtils.renameDownloadedFile(context, taskId, fileUrl, new PlayCallback(presenter, fileUrl));
    }
}
