/*
 * Runnable that, when run, refreshes the notification of one download, passing the owner's context
 * and the task id kept in timestamp.
 */
package app.download;

import app.notification.NotificationHelper;

public final class DelayedRetryTask implements Runnable {
    public final BaseDownloadCallback owner;
    public final long timestamp;

    public DelayedRetryTask(BaseDownloadCallback owner, long taskId) {
        this.owner = owner;
        timestamp = taskId;
    }

    @Override
    public final void run() {
        NotificationHelper.updateNotification(owner.context, timestamp);
    }
}
