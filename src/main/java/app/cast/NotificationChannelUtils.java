/*
 * Silences a notification channel by clearing its sound and audio attributes.
 */
package app.cast;

import android.app.NotificationChannel;

public final class NotificationChannelUtils {

    public static void setSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }
}
