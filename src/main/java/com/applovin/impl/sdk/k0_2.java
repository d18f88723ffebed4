/*
 * Delivers one of two results on the main thread, chosen by kind. Kind 4 passes a downloaded task
 * to the downloaded list's view, kind 2 passes a purchases result to a billing purchase callback,
 * and any other kind does nothing.
 */
package com.applovin.impl.sdk;

import app.download.view.DownloadedTasksView;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

/**
 * Merged main-thread runnable (kind, first, second): kind 4 shows a downloaded task (read on a
 * worker) in the downloaded list's detail view.
 */
public final class k0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public k0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                DownloadedTasksView view = (DownloadedTasksView) ((DownloadedListPresenter) first).view;
                // If the view is detached or the task is missing, the detail is skipped, so
                // showTaskDetail never gets a null view or null data.
                if (view != null && second != null) {
                    view.showTaskDetail((DownloadedTaskData) second);
                }
                return;
            }
            case 2:
                ((app.billing.BillingManager.PurchaseCallback) first).onSuccess((model.PurchasesResult) second);
                return;
            default:
                return;
        }
    }
}
