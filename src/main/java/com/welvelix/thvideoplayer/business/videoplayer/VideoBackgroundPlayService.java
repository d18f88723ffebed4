package com.welvelix.thvideoplayer.business.videoplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The foreground service of background play: its media session and notification channel. The
 * media notification (MediaNotificationTask), the session callback and the controller it serves
 * (VideoPlayerController) come with the player's cycle; the methods that read the controller
 * (refreshFromController, createOpenIntent, getSkipAvailability, updatePlaybackState) and the
 * start that posts the notification join this class then (see the player notes).
 */
public class VideoBackgroundPlayService extends Service {
    public static final Logger2 LOG = new Logger2("VideoBackgroundPlayService");
    public static final Logger2 logger = LOG;
    public static final String ACTION_UPDATE = "action_update_notification";
    public static final String CHANNEL_ID = "video_background_play_channel";
    public static int notificationIcon = R.drawable.th_ic_play;

    public MediaSessionCompat mediaSession;
    public PlaybackStateCompat.Builder playbackStateBuilder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PendingIntent contentIntent;
    public Class<?> contentActivityClass;
    public String title;
    public String artist;
    public Bitmap extraMetadata;
    public boolean paused;
    public long position;
    public boolean notificationShown;
    public long seekPosition = -1L;
    public long seekTimestamp;
    public long pendingSeekPosition = -1L;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "VideoBackgroundPlay");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
