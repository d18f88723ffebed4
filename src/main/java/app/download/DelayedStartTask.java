/*
 * Carries an owner callback and a task id; running it has NotificationHelper update that task's
 * notification with the owner's context.
 */
package app.download;

import app.notification.NotificationHelper;

public final class DelayedStartTask implements Runnable {
    public final BaseDownloadCallback owner;
    public final long timestamp;

    public DelayedStartTask(BaseDownloadCallback owner, long taskId) {
        this.owner = owner;
        timestamp = taskId;
    }

    @Override
    public final void run() {
        NotificationHelper.updateNotification(owner.context, timestamp);
    }
}
