/*
 * Runs one action picked by kind; only kind 1 does anything. For kind 1, first is read as the
 * preview presenter, whose view gets second as the task. Any other kind returns without acting.
 */
package com.unity3d.services.core.properties;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import contract.DownloadTaskVideoPreviewView;

/** Merged main-thread runnable (kind, presenter, task): kind 1 shows the video preview's task once it is read. */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public b_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DownloadTaskVideoPreviewView view = (DownloadTaskVideoPreviewView) ((DownloadTaskVideoPreviewPresenter) first).view;
                // A detached view or an unread task is null, and either one skips the call.
                if (view != null && second != null) {
                    view.showTaskData((DownloadedTaskData) second);
                }
                return;
            }
            default:
                // Unknown kinds are ignored here rather than thrown.
                return;
        }
    }
}
