/*
 * Presents vault playlist selection for a TaskDetailView: setTaskSelected loads one task on a new
 * thread through VaultPlaylistLoadTask, and moveTasks runs VaultPlaylistMoveTask on
 * ExecutorHolder.primary. Both skip the work while no view is attached. onViewAttached stores the
 * DownloadedTaskController singleton in repository.
 */
package com.drasavik.main.business.playlist.presenter;

import common.ExecutorHolder;
import common.Logger2;

import app.download.view.TaskDetailView;
import app.download.view.TaskStateView;

import app.download2.DownloadedTaskController;

import app.ui.task.VaultPlaylistLoadTask;
import app.ui.task.VaultPlaylistMoveTask;

import app.mvp.BasePresenter;

import obtarex.PresenterView;

public class VaultPlaylistSelectPresenter extends BasePresenter implements TaskStateView {
    /**
     * Always 0, assigned in the static block below.
     */
    public static final int DEFAULT_ID;
    public DownloadedTaskController repository;

    static {
        DEFAULT_ID = 0;
        String tag = Logger2.defaultTag;
    }

    @Override
    public final void setTaskSelected(long taskId) {
        TaskDetailView view = (TaskDetailView) this.view;
        if (view != null) {
            // Runs on its own new thread rather than on the shared executor.
            new Thread(new VaultPlaylistLoadTask(this, taskId, view)).start();
        }
    }

    @Override
    public final void moveTasks(long[] taskIds, long albumId) {
        TaskDetailView view = (TaskDetailView) this.view;
        if (view != null) {
            ExecutorHolder.primary.execute(new VaultPlaylistMoveTask(this, view, taskIds, albumId));
        }
    }

    @Override
    public final void onViewAttached(PresenterView presenterView) {
        this.repository = DownloadedTaskController.getInstance(((TaskDetailView) presenterView).getContext());
    }
}
