/*
 * Builds a high-importance notification channel from a caller-supplied id and display name.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelFactory {

    public static NotificationChannel create(String channelId, String chanelName) {
        return new NotificationChannel(channelId, chanelName, NotificationManager.IMPORTANCE_HIGH);
    }

}
