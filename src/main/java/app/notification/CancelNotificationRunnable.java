/*
 * Runnable that cancels a notification when run, usually after being posted with a delay.
 */
package app.notification;

import android.content.Context;

public final class CancelNotificationRunnable implements Runnable {
    public final Context context;
    public final long id;

    public CancelNotificationRunnable(Context context, long id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public final void run() {
        // The cast keeps only the low 32 bits, so ids beyond int range wrap.
        int id = (int) this.id;
        NotificationHelper.cancelNotification(id, this.context);
    }
}
