/*
 * Reads one downloaded task by id from the repository's database, then posts ta_2 with code 3, the
 * presenter and that task.
 */
package app.ui.task;

import com.applovin.impl.ta_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;

public final class DownloadedTaskInfoTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final long id;
    public DownloadedTaskInfoTask(DownloadedListPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }
    @Override
    public void run() {

        DownloadedTaskData task = presenter.repository.database.getTask(id);
        AppContextHolder.post(new ta_2(3, presenter, task));
    }
}
