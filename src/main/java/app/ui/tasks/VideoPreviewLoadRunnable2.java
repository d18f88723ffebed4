/*
 * Loads the downloaded task record for one task id from the presenter's download database, then
 * passes the presenter and that record, with the constant 2, into a c1_2 that is handed to
 * AppContextHolder.post.
 */
package app.ui.tasks;

import common.AppContextHolder;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

public final class VideoPreviewLoadRunnable2 implements Runnable {
    public final DownloadTaskVideoPreviewPresenter presenter;
    public final long taskId;

    public VideoPreviewLoadRunnable2(DownloadTaskVideoPreviewPresenter presenter, long taskId) {
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        final DownloadTaskVideoPreviewPresenter presenter = this.presenter;
        // The lookup runs on whatever thread executes run, and it finishes before anything is
        // posted.
        DownloadedTaskData data = presenter.downloadManager.database.getDownloadedTaskData(taskId);
        AppContextHolder.post(new androidx.fragment.app.c1_2(2, presenter, data));
    }
}
