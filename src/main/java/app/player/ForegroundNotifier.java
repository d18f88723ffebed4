/*
 * Promotes the background play service to a foreground service that shows the given notification
 * under id 1.
 */
package app.player;

import android.app.Notification;

import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;

public final class ForegroundNotifier {
    public static void startForegroundNotification(VideoBackgroundPlayService videoBackgroundPlayService, Notification notification) {
        // 2: media playback foreground service type
        videoBackgroundPlayService.startForeground(1, notification, 2);
    }
}
