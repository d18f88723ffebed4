/*
 * Runnable that refreshes one download's notification through NotificationHelper, using the
 * owner's context; the field named timestamp holds the task id passed to the constructor.
 */
package app.download;

import app.notification.NotificationHelper;

public final class DelayedProgressTask implements Runnable {
    public final BaseDownloadCallback owner;
    public final long timestamp;

    public DelayedProgressTask(BaseDownloadCallback owner, long taskId) {
        this.owner = owner;
        this.timestamp = taskId;
    }

    @Override
    public final void run() {
        NotificationHelper.updateNotification(this.owner.context, this.timestamp);
    }
}
