/*
 * Moves chosen tasks into the vault and into one target album, then posts VaultMovedNotifyTask
 * with the lock result. It does nothing if the view has no context.
 */
package app.ui.task;

import common.AppContextHolder;
import app.download.view.TaskDetailView;
import app.util2.VaultMoveHelper;

import com.drasavik.main.business.playlist.presenter.VaultPlaylistSelectPresenter;

public final class VaultPlaylistMoveTask implements Runnable {

    public final VaultPlaylistSelectPresenter presenter;
    public final TaskDetailView view;
    public final long[] taskIds;
    public final long targetId;
    public VaultPlaylistMoveTask(VaultPlaylistSelectPresenter presenter, TaskDetailView view, long[] taskIds, long targetAlbumId) {
        this.presenter = presenter;
        this.view = view;
        this.taskIds = taskIds;
        this.targetId = targetAlbumId;
    }

    @Override
    public void run() {
        if (view.getContext() == null) return;
        // Tasks are locked before they are moved to the target album.
        boolean locked = presenter.repository.setLocked(taskIds, true);
        VaultMoveHelper.moveTasksToAlbum(view.getContext(), taskIds, targetId);
        AppContextHolder.post(new VaultMovedNotifyTask(presenter, locked));
    }
}
