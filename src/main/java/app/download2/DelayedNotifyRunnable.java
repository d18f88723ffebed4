/*
 * Runnable that shows a notification through NotificationHelper, using the manager's context, once
 * it is run.
 */
package app.download2;

import android.content.Context;

import app.notification.NotificationHelper;

public final class DelayedNotifyRunnable implements Runnable {
    public final DownloadTaskManager manager;
    public final long taskId;

    public DelayedNotifyRunnable(DownloadTaskManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    public final void run() {
        DownloadTaskManager manager = this.manager;
        Context context = manager.context;
        // The notification id is the task id plus 2000, narrowed to int; task 7 gives notification
        // id 2007.
        NotificationHelper.showNotification((int) (this.taskId + 2000), context);
    }
}
