/*
 * Reads the downloaded task for taskId from the presenter's download manager database when run
 * executes. It then passes the data and the presenter to AppContextHolder.post inside an i_2
 * object built with code 2.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import common.AppContextHolder;

/** Loads a downloaded task in the background and posts it to the main thread. */
public final class PhotoViewLoadRunnable implements Runnable {
    public final DownloadTaskPhotoViewPresenter presenter;
    public final long taskId;

    public PhotoViewLoadRunnable(DownloadTaskPhotoViewPresenter presenter, long id) {
        this.presenter = presenter;
        this.taskId = id;
    }

    @Override public void run() {
        DownloadedTaskData data = presenter.downloadManager.database.getTask(taskId);
        AppContextHolder.post(new androidx.fragment.app.i_2(2, presenter, data));
    }
}
