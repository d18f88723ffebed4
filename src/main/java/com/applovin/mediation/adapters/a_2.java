/*
 * Runs one deferred step chosen by kind. For kind 2 it takes a photo-viewer presenter and a
 * downloaded task and, while the presenter still has a view, asks the presenter to remove that
 * task by its id. Every other kind does nothing.
 */
package com.applovin.mediation.adapters;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import contract.DownloadTaskPhotoView;

/** Merged main-thread runnable (kind, presenter, task): kind 2 deletes the photo viewer's task (after the user confirmed). */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                DownloadTaskPhotoViewPresenter presenter = (DownloadTaskPhotoViewPresenter) first;
                DownloadTaskPhotoView view = (DownloadTaskPhotoView) presenter.view;
                DownloadedTaskData task = (DownloadedTaskData) second;
                // A null view means the presenter has no screen attached any more, so nothing is
                // removed; a null task has no id to pass on.
                if (view == null || task == null) {
                    return;
                }
                presenter.removeTask(task.taskId);
                return;
            }
            default:
                return;
        }
    }
}
