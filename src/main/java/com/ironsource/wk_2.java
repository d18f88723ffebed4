package com.ironsource;

import app.download2.DownloadTaskRetryController;
import app.notification.NotificationHelper;

import com.drasavik.main.business.download.model.DownloadingTaskData;

/**
 * Merged main-thread runnable (kind, first, second): kind 1 shows the failure notice of a video
 * download that will not be retried (id 2000 + task id).
 */
public final class wk_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public wk_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DownloadingTaskData data = (DownloadingTaskData) second;
                NotificationHelper.showNotification((int) (2000L + data.id), ((DownloadTaskRetryController) first).context);
                return;
            }
            default:
                return;
        }
    }
}
