/*
 * When run, updates the notification for the stored task id through NotificationHelper, using the
 * context of the owning download callback.
 */
package app.download;

import app.notification.NotificationHelper;

public final class DelayedStopTask implements Runnable {
    public final BaseDownloadCallback owner;
    public final long timestamp;

    public DelayedStopTask(BaseDownloadCallback owner, long taskId) {
        this.owner = owner;
        timestamp = taskId;
    }

    @Override
    public final void run() {
        NotificationHelper.updateNotification(owner.context, timestamp);
    }
}
