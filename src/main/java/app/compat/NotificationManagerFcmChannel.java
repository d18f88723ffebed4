/*
 * Looks up a notification channel by a fixed id. The manager returns null when no channel with
 * that id exists.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationManagerFcmChannel {
    public static NotificationChannel getFcmFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
