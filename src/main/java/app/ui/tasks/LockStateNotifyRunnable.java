/*
 * On run, passes taskId and locked to onTaskChosen on the presenter's view if one is attached, and
 * otherwise does nothing. TaskLockQueryRunnable posts this object after reading the lock column.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import common.Logger2;
import app.contract.DownloadSelectView;

/** Hands the lock state of a task to the presenter's view. */
public final class LockStateNotifyRunnable implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    public final long taskId;
    /**
     * False also stands for a failed or empty lookup, because the query task defaults to false.
     */
    public final boolean locked;

    public LockStateNotifyRunnable(ImageAndVideoDownloadSelectPresenter presenter, long id, boolean flag) {
        this.presenter = presenter;
        this.taskId = id;
        this.locked = flag;
    }

    @Override public void run() {
        Logger2 log = ImageAndVideoDownloadSelectPresenter.LOG;
        DownloadSelectView view = (DownloadSelectView)
                presenter.view;
        if (view != null) view.onTaskChosen(taskId, locked);
    }
}
