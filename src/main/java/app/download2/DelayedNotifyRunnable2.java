/*
 * Runnable with the same behaviour as DelayedNotifyRunnable: when run, it shows a notification
 * with the manager's context.
 */
package app.download2;

import android.content.Context;

import app.notification.NotificationHelper;

public final class DelayedNotifyRunnable2 implements Runnable {

    public final DownloadTaskManager manager;
    public final long taskId;

    public DelayedNotifyRunnable2(DownloadTaskManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    public final void run() {
        DownloadTaskManager manager = this.manager;
        Context context = manager.context;
        // Notification id is taskId + 2000 cast to int, so task 15 maps to 2015; very large ids
        // wrap in the cast.
        NotificationHelper.showNotification((int) (this.taskId + 2000), context);
    }
}
