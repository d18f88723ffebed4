package cast;

import app.download.view.DownloadedTasksView;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

/**
 * Main-thread end of moving downloaded files into (locked) or out of the vault: the list shows the
 * new state once the move went through.
 */
public final class LockStateTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final boolean locked;
    public final boolean succeeded;

    public LockStateTask(DownloadedListPresenter presenter, boolean locked, boolean succeeded) {
        this.presenter = presenter;
        this.locked = locked;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        DownloadedTasksView view = (DownloadedTasksView) presenter.view;
        if (view != null && succeeded) {
            view.refreshTasks();
        }
    }
}
