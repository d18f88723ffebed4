/*
 * Runnable that cancels the notification for one download task, using the task id as given and the
 * context held by the supplied DownloadTaskManager; nothing happens until run is called.
 */
package app.download2;

import android.content.Context;

import app.notification.NotificationHelper;

public final class CancelNotificationRunnable implements Runnable {
    public final DownloadTaskManager manager;
    public final long taskId;

    public CancelNotificationRunnable(DownloadTaskManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    public final void run() {
        long taskId = this.taskId;
        DownloadTaskManager manager = this.manager;
        Context context = manager.context;
        NotificationHelper.cancelNotification(context, taskId);
    }
}
