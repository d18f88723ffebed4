package com.applovin.impl;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import app.download.view.DownloadedTasksView;
import common.AppContextHolder;

/**
 * R8 merged lambda (kind, target, value), run on an executor. Kind 2: the records of downloaded
 * files (ids in value) are removed, e.g. once their files are gone; the list reloads.
 */
public final class eb_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public eb_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        final DownloadedListPresenter presenter = (DownloadedListPresenter) target;
        for (long taskId : (long[]) value) {
            presenter.repository.deleteTask(taskId);
        }
        AppContextHolder.post(new Runnable() {
            @Override
            public void run() {
                DownloadedTasksView view = (DownloadedTasksView) presenter.view;
                if (view != null) {
                    view.refreshTasks();
                }
            }
        });
    }
}
