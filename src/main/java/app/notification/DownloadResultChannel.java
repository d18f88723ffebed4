/*
 * Creates the high-importance notification channel with the fixed id "download_result" and the
 * given display name.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class DownloadResultChannel {
    public static NotificationChannel create(String chanelName) {
        return new NotificationChannel("download_result", chanelName, NotificationManager.IMPORTANCE_HIGH);
    }
}
