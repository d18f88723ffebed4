/*
 * Creates the high-importance notification channel with the fixed id "transfer_result" and the
 * given display name.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class TransferResultChannel {
    public static NotificationChannel create(String chanelName) {
        return new NotificationChannel("transfer_result", chanelName, NotificationManager.IMPORTANCE_HIGH);
    }
}
