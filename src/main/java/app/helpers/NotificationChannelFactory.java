/*
 * Builds the th_push_notification channel with the caller's name at importance 4, which is
 * NotificationManager.IMPORTANCE_HIGH.
 */
package app.helpers;

import android.app.NotificationChannel;

public final class NotificationChannelFactory
{
    public static NotificationChannel createChannel(String name)
    { return new NotificationChannel("th_push_notification", name, 4);
    }
}
