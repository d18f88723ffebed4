/*
 * Sets a channel's lock-screen visibility to public, so its notifications show full content there.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;

public final class ChannelUtils {

    public static void disableLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

}
