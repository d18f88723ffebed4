/*
 * Runnable that asks the notification helper to show a Failure download result for the stored task
 * id.
 */
package app.notification;

import android.content.Context;

public final class FailureRunnable implements Runnable {
    public final Context context;
    public final long id;

    public FailureRunnable(Context context, long id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public final void run() {
        long id = this.id;
        NotificationHelper.notifyDownloadResult(this.context, NotificationHelper.DownloadResult.Failure, id);
    }
}
