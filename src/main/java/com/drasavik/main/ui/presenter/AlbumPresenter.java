/*
 * Each album action runs on the shared background executor and only if a view is attached when it
 * is called. Loading reads the album through the AlbumController picked up in onViewAttached, then
 * posts its name to the main thread as the title. Sort, display mode, rename and moving files are
 * handed to task objects that receive this presenter. The callbacks shown here read the view field
 * again when they deliver, because the view may have detached while the work ran.
 */
package com.drasavik.main.ui.presenter;

import com.drasavik.main.model.Album;

import app.ads.loader.AlbumController;
import app.download2.DownloadedTaskController;
import app.mvp.BasePresenter;
import app.ui.tasks.AlbumBatchUpdateTask;
import app.ui.tasks.AlbumDisplayModeUpdateTask;
import app.ui.tasks.AlbumRenameTask;
import app.ui.tasks.AlbumSortTypeUpdateTask;
import app.ui.view.RenameCallback;
import common.AppContextHolder;
import common.ExecutorHolder;
import contract.AlbumPresenterView;
import contract.AlbumView;

/** Presenter of one album's screen: its name, sort and renaming, and moving files out of it. */
public class AlbumPresenter extends BasePresenter<AlbumView> implements AlbumPresenterView {
    /**
     * Set in onViewAttached from the view's context; the background read in loadAlbum goes through
     * it.
     */
    public AlbumController albumController;

    @Override
    public void onViewAttached(AlbumView view) {
        albumController = AlbumController.getInstance(view.getContext());
    }

    @Override
    public void loadAlbum(final long albumId) {
        // Ids of zero or below are treated as no album and skipped, as is a call with no view
        // attached.
        if (view == null || albumId <= 0) {
            return;
        }
        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Album album = albumController.getAlbum(albumId);
                // An album that can't be found ends the work silently, and the title keeps
                // whatever it showed.
                if (album == null) {
                    return;
                }
                AppContextHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is read into a local once, so the null check and the call use
                        // the same reference even if it detaches in between.
                        AlbumView current = view;
                        if (current != null) {
                            current.setTitle(album.name);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void updateSortType(int sortType, long albumId) {
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new AlbumSortTypeUpdateTask(this, albumId, sortType));
    }

    @Override
    public void updateDisplayMode(long albumId, String displayMode) {
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new AlbumDisplayModeUpdateTask(this, albumId, displayMode));
    }

    @Override
    public void renameAlbum(long albumId, String name) {
        if (view == null) {
            return;
        }
        // The title changes only through this callback, from the name it delivers, and only if a
        // view is still attached at that moment.
        ExecutorHolder.executor.execute(new AlbumRenameTask(this, albumId, name, new RenameCallback() {
            @Override
            public void onRenamed(String newName) {
                AlbumView current = view;
                if (current != null) {
                    current.setTitle(newName);
                }
            }
        }));
    }

    @Override
    public void changeAlbum(long[] taskIds, long fromAlbumId, long toAlbumId) {
        AlbumView current = view;
        if (current == null) {
            return;
        }
        // The downloaded-task controller is fetched from the view's context here, on the calling
        // thread, before the batch task that moves the listed task ids from one album to the other
        // runs.
        ExecutorHolder.executor.execute(new AlbumBatchUpdateTask(this, fromAlbumId,
                DownloadedTaskController.getInstance(current.getContext()), taskIds, toAlbumId));
    }
}
