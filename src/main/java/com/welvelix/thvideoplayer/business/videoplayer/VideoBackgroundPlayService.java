/*
 * onCreate creates the media session and, on API 26 and later, creates the low-importance
 * notification channel if it is absent. Each start command copies the held controller's title,
 * play state and position into fields and posts a MediaNotificationTask on the main-looper
 * handler. The static helpers take the service as an argument: updatePlaybackState keeps position
 * and paused in step with the state it publishes to the session, and getSkipAvailability asks the
 * controller's playlist order. The service cannot be bound, and onDestroy drops pending handler
 * work before it releases the session.
 */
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
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import app.player.MediaNotificationTask;
import app.player.MediaSessionCallback;
import common.Logger2;
import model.PlayState;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Background play: while the held VideoPlayerController plays in the background, this foreground
 * service shows the media notification (MediaNotificationTask builds it) and takes the media
 * session's buttons (MediaSessionCallback) to the controller.
 */
public class VideoBackgroundPlayService extends Service {
    public static final Logger2 LOG = new Logger2("VideoBackgroundPlayService");
    public static final Logger2 logger = LOG;
    public static final String ACTION_UPDATE = "action_update_notification";
    public static final String CHANNEL_ID = "video_background_play_channel";
    public static int notificationIcon = R.drawable.th_ic_play;

    public MediaSessionCompat mediaSession;
    public PlaybackStateCompat.Builder playbackStateBuilder;
    /**
     * Bound to the main looper, so posted notification tasks run on the UI thread; onDestroy
     * clears everything queued on it.
     */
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
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when absent, so repeated service creations do not create
            // it again.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The fields are refreshed before the task is posted, so they already hold the
        // controller's values when it runs.
        refreshFromController();
        handler.post(new MediaNotificationTask(this, 0));
        // START_NOT_STICKY: if the system kills the service, it is not restarted until something
        // starts it again.
        return START_NOT_STICKY;
    }

    /** Takes title, state and position of the held controller for the notification. */
    public void refreshFromController() {
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        // With no controller held, the fields keep whatever values they had before.
        if (controller == null) {
            return;
        }
        title = controller.title != null ? controller.title : "";
        artist = getString(R.string.app_name);
        // Any state other than Playing counts as paused.
        paused = controller.playState != PlayState.Playing;
        position = controller.position;
    }

    /** Opens the player screen that plays, as the notification's content. */
    public static Intent createOpenIntent(Context context, boolean openAsBackground) {
        Class<?> playerClass = PlayerHolder.getInstance().playerClass;
        // Without a held player class, the app's launch intent is used; if that is null too, an
        // empty intent is used so the extra can still be set.
        Intent intent = playerClass != null ? new Intent(context, playerClass)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("open_as_background", openAsBackground);
        return intent;
    }

    /** [previous available, next available] in the held controller's playlist. */
    public static boolean[] getSkipAvailability() {
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller == null || controller.playlistOrder == null) {
            return new boolean[]{false, false};
        }
        // This writes the controller's current index into its shared playlist order before asking,
        // so both answers are relative to the item now playing.
        controller.playlistOrder.currentIndex = controller.currentIndex;
        return new boolean[]{controller.playlistOrder.hasPrevious(), controller.playlistOrder.hasNext()};
    }

    /** Publishes a playback state (PlaybackStateCompat.STATE_*) at position (-1: the controller's). */
    public static void updatePlaybackState(VideoBackgroundPlayService service, int state, long positionMs) {
        // Before onCreate or after onDestroy the session is null, and nothing is published.
        if (service.mediaSession == null) {
            return;
        }
        // The saved builder is reused, so anything set on it earlier carries over into the new
        // state.
        PlaybackStateCompat.Builder builder = service.playbackStateBuilder != null ? service.playbackStateBuilder
                : new PlaybackStateCompat.Builder();
        long pos = positionMs;
        // A negative position means use the controller's position, or 0 when no controller is
        // held.
        if (pos < 0) {
            VideoPlayerController controller = PlayerHolder.getInstance().player;
            pos = controller != null ? controller.position : 0;
        }
        service.position = pos;
        service.paused = state != PlaybackStateCompat.STATE_PLAYING;
        // Speed 1.0 with an elapsedRealtime timestamp lets session clients move the shown position
        // forward on their own while playing.
        builder.setState(state, pos, 1.0f, SystemClock.elapsedRealtime());
        service.playbackStateBuilder = builder;
        service.mediaSession.setPlaybackState(builder.build());
    }

    @Override
    public void onDestroy() {
        // Removing pending posts first keeps a queued notification task from running after the
        // session is released.
        handler.removeCallbacksAndMessages(null);
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            // Nulling the field makes later updatePlaybackState calls return early instead of
            // touching a released session.
            mediaSession = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
