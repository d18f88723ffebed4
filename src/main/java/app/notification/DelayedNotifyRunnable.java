/*
 * Builds and posts a prepared notification when run, but only if the app is not in the foreground
 * at that moment. The builder is built at run time, so changes made to it before then are
 * included.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import app.util.AndroidUtil;
import logging.ErrorLogger;

/**
 * 延迟通知 Runnable
 */
public final class DelayedNotifyRunnable implements Runnable {
    public final NotificationManager notificationManager;
    public final int id;
    public final NotificationCompat.Builder builder;
    /**
     * Used only in the log message; this class never schedules itself.
     */
    public final long delay;

    public DelayedNotifyRunnable(NotificationManager notificationManager,
                                 int id,
                                 NotificationCompat.Builder builder,
                                 long delay) {
        this.notificationManager = notificationManager;
        this.id = id;
        this.builder = builder;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // While the app is in the foreground nothing is posted or logged.
        if (!AndroidUtil.isAppInForeground(false)) {
            Notification notification;
            notification = this.builder.build();

            // Reusing an id replaces any notification already shown with that id.
            this.notificationManager.notify(this.id, notification);
            ErrorLogger.logValue("delay notify: ", this.delay, NotificationHelper.LOG);
        }
    }
}
