/*
 * Receives the location chosen for a single downloaded task. Unless the choice is cancelled, it
 * asks the list presenter to move that task from its current location index to the chosen one.
 */
package app.downloaded.list;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import contract.DownloadedListPresenterContract;
import app.dialog.DownloadLocationDialog;
import common.Logger2;

public final class MoveTaskToAlbumCallback implements DownloadLocationDialog.LocationListener {
    public final DownloadedListFragment fragment;

    public final int currentAlbumIndex;
    public final DownloadedTaskData task;

    public MoveTaskToAlbumCallback(DownloadedListFragment fragment, int currentAlbumIndex, DownloadedTaskData task) {
        this.fragment = fragment;
        this.currentAlbumIndex = currentAlbumIndex;
        this.task = task;

    }

    @Override
    public final void onLocationSelected(int index, boolean cancelled) {
        Logger2 log = DownloadedListFragment.LOG;
        DownloadedListFragment fragment = this.fragment;
        if (cancelled) {
            return;
        }
        final int currentAlbumIndex = this.currentAlbumIndex;
        // Choosing the current index or -1 changes nothing. Example: current index 0 and chosen
        // index 1 lead to changeTaskFolder([taskId], 0, 1).
        if (currentAlbumIndex != index && index != -1) {
            // Wrapped in a one-element array because changeTaskFolder takes a batch of ids.
            long[] ids = new long[]{task.taskId};
            DownloadedListPresenterContract presenter = fragment.presenterHolder.getOrCreatePresenter();
            presenter.changeTaskFolder(ids, currentAlbumIndex, index);
        }
    }
}
