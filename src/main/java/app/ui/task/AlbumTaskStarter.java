/*
 * Starts a SyncToSystemAlbumTask for one album: it is built from the view's context, mediaType and
 * id, kept in presenter.loadTask, given presenter.taskListener as its callback and then run
 * through AsyncExecutor with no arguments.
 */
package app.ui.task;

import common.AsyncExecutor;
import app.download.view.AlbumListView;
import app.verification.SyncToSystemAlbumTask;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;

public final class AlbumTaskStarter implements Runnable {
    public final DownloadedAlbumListPresenter presenter;
    public final AlbumListView view;
    public final long id;
    public final int mediaType;

    public AlbumTaskStarter(DownloadedAlbumListPresenter presenter, AlbumListView view, int mediaType, long id) {
        this.presenter = presenter;
        this.view = view;
        this.mediaType = mediaType;
        this.id = id;
    }

    @Override
    public void run() {
        SyncToSystemAlbumTask task = new SyncToSystemAlbumTask(view.getContext(),
                mediaType, id);
        presenter.loadTask = task;
        // The callback is set before execute so it is in place before the task can report back.
        task.callback = presenter.taskListener;
        AsyncExecutor.execute(task, new Void[0]);
    }
}
