/*
 * Finishes a vault move on the playlist-select screen: if the presenter still has a view it shows
 * task loading and, when the move reported locked, sets the has_moved_to_vault preference.
 */
package app.ui.task;

import app.download.view.TaskDetailView;
import app.settings2.AppPrefs;

import com.drasavik.main.business.playlist.presenter.VaultPlaylistSelectPresenter;

public final class VaultMovedNotifyTask implements Runnable {
    public final VaultPlaylistSelectPresenter presenter;
    public final boolean moved;
    public VaultMovedNotifyTask(VaultPlaylistSelectPresenter presenter, boolean locked) {
        this.presenter = presenter;
        this.moved = locked;
    }

    @Override
    public void run() {
        TaskDetailView view = (TaskDetailView) presenter.view;
        if (view != null) {
            view.showTaskLoading();
            // The preference is only written while it is still false.
            if (moved && !AppPrefs.PREFS.getBoolean(view.getContext(), "has_moved_to_vault", false)) {
                AppPrefs.PREFS.putBoolean(view.getContext(), "has_moved_to_vault", true);
            }
        }
    }
}
