package app.ui.task;

import app.downloaded.list.DownloadedListFragment;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

/** Posted by FindTaskPositionTask: the downloaded list scrolls to the row of the task it found. */
public final class ShowTaskTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final int position;
    public final long taskId;

    public ShowTaskTask(DownloadedListPresenter presenter, int position, long taskId) {
        this.presenter = presenter;
        this.position = position;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        if (presenter.view instanceof DownloadedListFragment) {
            ((DownloadedListFragment) presenter.view).recyclerView.scrollToPosition(position);
        }
    }
}
