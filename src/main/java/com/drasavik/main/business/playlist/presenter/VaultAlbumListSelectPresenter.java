package com.drasavik.main.business.playlist.presenter;

import common.ExecutorHolder;

import contract.AlbumPickerPresenterContract;
import app.download.view.AlbumPickerView;

import app.ui.task.AlbumsToVaultTask;

import app.mvp.BasePresenter;

import app.ui.tasks.MultiCallbackTask;

/**
 * Typed on AlbumPickerView, so the view needs no cast. Both actions do nothing while no view is
 * attached.
 */
public class VaultAlbumListSelectPresenter extends BasePresenter<AlbumPickerView> implements AlbumPickerPresenterContract {
    @Override
    public final void finishBatchOption() {
        AlbumPickerView view = this.view;
        if (view != null) {
            ExecutorHolder.secondary.execute(new MultiCallbackTask(5, this, view));
        }
    }

    @Override
    public final void removeDownloadTasks(long[] taskIds, long albumId) {
        AlbumPickerView view = this.view;
        if (view != null) {
            ExecutorHolder.primary.execute(new AlbumsToVaultTask(this, view, taskIds, albumId));
        }
    }
}
