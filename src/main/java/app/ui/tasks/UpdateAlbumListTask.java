/*
 * Shows the loaded album list with the selected task ids on the album presenter's view, doing
 * nothing when the presenter no longer holds a view.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.AlbumPresenter;

import java.util.ArrayList;

import contract.AlbumView;

public final class UpdateAlbumListTask implements Runnable {

    public final AlbumPresenter presenter;
    public final long[] ids;
    public final ArrayList list;

    public UpdateAlbumListTask(AlbumPresenter presenter, long[] ids, ArrayList list) {
        this.presenter = presenter;
        this.ids = ids;
        this.list = list;
    }

    @Override
    public final void run() {
        AlbumView view = presenter.view;
        if (view == null) return;
        // The ids and list arrive from LoadAlbumItemsTask; the constant 2 is passed through as is.
        view.showSelectedTasks(ids, list, 2);
    }
}
