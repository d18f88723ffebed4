package com.welvelix.thvideoplayer.business.videoplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The foreground service of background play (its notification and media session). Only its
 * frame is in the build: the media notification (MediaNotificationTask), the session callback and
 * the controller it serves (VideoPlayerController) come with the player's cycle.
 */
public class VideoBackgroundPlayService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
