/*
 * Presents the vault album picker: removeTasks runs AlbumsToVaultTask on ExecutorHolder.primary
 * with the picked task ids and album id, and finishBatch runs a MultiCallbackTask on
 * ExecutorHolder.secondary. Both do nothing while no AlbumPickerView is attached.
 */
package com.drasavik.main.business.playlist.presenter;

import common.ExecutorHolder;

import app.download.view.AlbumPickerView;
import app.download.view.TaskBatchView;

import app.ui.task.AlbumsToVaultTask;

import app.mvp.BasePresenter;

import app.ui.tasks.MultiCallbackTask;

public class VaultAlbumListSelectPresenter extends BasePresenter<AlbumPickerView> implements TaskBatchView {
    @Override
    public final void finishBatch() {
        AlbumPickerView view = this.view;
        if (view != null) {
            ExecutorHolder.secondary.execute(new MultiCallbackTask(5, this, view));
        }
    }

    @Override
    public final void removeTasks(long[] taskIds, long albumId) {
        AlbumPickerView view = this.view;
        if (view != null) {
            ExecutorHolder.primary.execute(new AlbumsToVaultTask(this, view, taskIds, albumId));
        }
    }
}
