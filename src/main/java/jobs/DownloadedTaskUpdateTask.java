/*
 * Writes the favourite flag of one downloaded task through the presenter's repository, then posts
 * a second runnable that asks the presenter's view to reload its tasks.
 */
package jobs;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import app.download.view.DownloadedTasksView;
import common.AppContextHolder;

/** Marks a downloaded file as favourite or not, then the list reloads. */
public final class DownloadedTaskUpdateTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final long taskId;
    public final boolean favorite;

    public DownloadedTaskUpdateTask(DownloadedListPresenter presenter, long taskId, boolean favorite) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.favorite = favorite;
    }

    @Override
    public void run() {
        presenter.repository.updateFavorite(taskId, favorite);
        AppContextHolder.post(new Runnable() {
            @Override
            public void run() {
                DownloadedTasksView view = (DownloadedTasksView) presenter.view;
                // The view is read when the posted runnable runs, not when this task was made; if
                // the presenter has no view by then, nothing is redrawn.
                if (view != null) {
                    view.refreshTasks();
                }
            }
        });
    }
}
