/*
 * Runnable carrying a target and a long. Type 0 updates a notification for a Context, and any
 * other type reports a finished download task id to the task manager's listener.
 */
package app.notification;

import android.content.Context;

import app.download2.DownloadTaskManager;

public final class TimedRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final long value;

    public TimedRunnable(Object target, long value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Context context = (Context) this.target;
                // Narrowed to an int notification id; values beyond int range wrap.
                int id = (int) this.value;
                NotificationHelper.updateNotification(context, id);
                return;
            default:
                DownloadTaskManager taskManager = (DownloadTaskManager) this.target;
                // Kept as a long here, unlike the notification case.
                long id2 = this.value;
                taskManager.listener.onComplete(id2);
        }
    }
}
