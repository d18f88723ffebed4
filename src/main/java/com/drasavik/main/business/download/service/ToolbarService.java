/*
 * Runs a foreground service that keeps a toolbar notification, id 1002, whose four tap targets and
 * body each open LandingActivity with a different start_from extra. showToolbarNotification builds
 * the channel and the notification and calls startForeground. It runs on create, on
 * onStartForeground, on every start command on API 27 and above, and when the dismiss receiver
 * gets the delete broadcast. A Timer posts a ToolbarRefreshTask first after 5 seconds and then
 * every hour. onDestroy cancels the timer, leaves the foreground and unregisters the receiver.
 */
package com.drasavik.main.business.download.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import analytics.ToolbarRefreshTask;

import com.drasavik.main.ui.activity.LandingActivity;

import common.AppContextHolder;
import common.Logger2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import pdownloader.social.media.saver.video.downloader.R;

import remoteconfig.RemoteConfig;

import app.util.BaseService;

public class ToolbarService extends BaseService {
    public static final Logger2 log = Logger2.forClass(ToolbarService.class);
    /**
     * Created in onCreate. onDestroy cancels it without a null check, so it relies on onCreate
     * having run.
     */
    public Timer refreshTimer;
    /**
     * Non-null only on API 33 and above after onCreate. Null means there is nothing to unregister.
     */
    public ToolbarDismissReceiver dismissReceiver;

    /**
     * Brings the toolbar back after the user swipes it away, unless remote config turns that off.
     * Intents with any other action are ignored.
     */
    public final class ToolbarDismissReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            log.info("NotificationDeletedReceiver received");
            if (intent != null && "com.video.pdownloader.ACTION_NOTIFICATION_DELETED".equals(intent.getAction())) {
                // Defaults to true when remote config has no value for the key.
                if (RemoteConfig.getInstance().getBoolean("app", "RestartToolbarWhenDismiss", true)) {
                    log.info("startForegroundNotification");
                    ToolbarService.this.showToolbarNotification();
                    return;
                }
                log.info("Do not startForegroundNotification by remote config");
            }
        }
    }

    public static final class ToolbarServiceBinder extends BaseServiceBinder {
        public final ToolbarService service;

        public ToolbarServiceBinder(ToolbarService service) {
            // Hands bound clients this service instance through getService.
            this.service = service;
        }

        @Override
        public final BaseService getService() {
            return this.service;
        }
    }

    @Override
    public final BaseServiceBinder createBinder() {
        return new ToolbarServiceBinder(this);
    }

    @Override
    public final void onStartForeground() {
        // Re-posts the toolbar whenever the base class asks the service to go foreground.
        showToolbarNotification();
    }

    public final void showToolbarNotification() {
        log.info("createUpdateNotificationChannel");
        // The channel is created again on each call, which is allowed for an existing id.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (notificationManager != null) {
                // Importance 3 is IMPORTANCE_DEFAULT. Sound, vibration and the badge are turned
                // off, so each re-post stays silent.
                NotificationChannel notificationChannel = new NotificationChannel("toolbar", getString(R.string.toolbar), 3);
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(false);
                // 1 is VISIBILITY_PUBLIC and -1 is VISIBILITY_SECRET, chosen by a remote config
                // flag that defaults to false.
                notificationChannel.setLockscreenVisibility(RemoteConfig.getInstance().getBoolean("app", "ShowToolbarOnLockScreen", false) ? 1 : -1);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", "from_toolbar_notification_link");
        int i = 0;
        intent.addFlags(268468224);
        // Each PendingIntent gets a random request code. Extras alone do not tell PendingIntents
        // apart, so with a shared code FLAG_UPDATE_CURRENT would make every target open with the
        // last start_from.
        PendingIntent activity = PendingIntent.getActivity(this, new Random().nextInt(), intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        // A new Intent for each target, so each PendingIntent keeps its own start_from extra.
        intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", "from_toolbar_notification_facebook");
        intent.addFlags(268468224);
        PendingIntent activity2 = PendingIntent.getActivity(this, new Random().nextInt(), intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", "from_toolbar_notification_instagram");
        intent.addFlags(268468224);
        PendingIntent activity3 = PendingIntent.getActivity(this, new Random().nextInt(), intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", "from_toolbar_notification_tiktok");
        intent.addFlags(268468224);
        PendingIntent activity4 = PendingIntent.getActivity(this, new Random().nextInt(), intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", "from_toolbar_notification_twitter");
        intent.addFlags(268468224);
        if (Build.VERSION.SDK_INT >= 31) {
            i = 201326592;
        } else {
            i = 134217728;
        }
        PendingIntent activity5 = PendingIntent.getActivity(this, new Random().nextInt(), intent, i);
        // The collapsed layout and the expanded layout use different view ids but wire the same
        // four targets.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.keep_notification_direct_detect_small);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_facebook, activity2);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_instagram, activity3);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_tiktok, activity4);
        remoteViews.setOnClickPendingIntent(R.id.keep_img_twitter, activity5);
        RemoteViews remoteViews2 = new RemoteViews(getPackageName(), R.layout.keep_notification_direct_detect_expanded);
        remoteViews2.setOnClickPendingIntent(R.id.keep_rl_facebook, activity2);
        remoteViews2.setOnClickPendingIntent(R.id.keep_rl_instagram, activity3);
        remoteViews2.setOnClickPendingIntent(R.id.keep_rl_tiktok, activity4);
        remoteViews2.setOnClickPendingIntent(R.id.keep_rl_twitter, activity5);
        // 67108864 is FLAG_IMMUTABLE. This broadcast is what ToolbarDismissReceiver listens for.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, new Random().nextInt(), new Intent("com.video.pdownloader.ACTION_NOTIFICATION_DELETED"), 67108864);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "toolbar");
        builder.setSmallIcon(R.drawable.ic_vector_notification_icon);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.tap_to_dect_link_quickly));
        builder.setColor(getColor(R.color.primary_color));
        // Keeps the system header and icon around the custom views.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews2);
        builder.setContentIntent(activity);
        // Fires when the user dismisses the notification, which lets the receiver show it again.
        builder.setDeleteIntent(broadcast);
        builder.setGroup("DownloadService");
        // Uses the same lock-screen rule as the channel, so the two agree.
        builder.setVisibility(RemoteConfig.getInstance().getBoolean("app", "ShowToolbarOnLockScreen", false) ? 1 : -1);
        Notification notification = builder.build();
        log.info("startForeground");
        // 1002 keeps this notification apart from DownloadService's 1001.
        startForeground(1002, notification);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        showToolbarNotification();
        Timer timer = new Timer();
        this.refreshTimer = timer;
        // First run after 5000 ms, then every 3600000 ms, which is one hour. The task is posted
        // through AppContextHolder, not run on the Timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                AppContextHolder.post(new ToolbarRefreshTask(ToolbarService.this, 2));
            }
        }, 5000, 3600000);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.video.pdownloader.ACTION_NOTIFICATION_DELETED");
        // The receiver is registered only on API 33 and above, and as not exported. Below that
        // level this service does not handle the delete broadcast.
        if (Build.VERSION.SDK_INT >= 33) {
            this.dismissReceiver = new ToolbarDismissReceiver();
            registerReceiver(this.dismissReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelled first, so no refresh is posted after teardown starts.
        this.refreshTimer.cancel();
        stopForeground(true);
        // Guarded because the receiver exists only on API 33 and above, and the field is cleared
        // so a second unregister cannot happen.
        if (this.dismissReceiver != null) {
            unregisterReceiver(this.dismissReceiver);
            this.dismissReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        // On API 27 and above, each start command re-posts the toolbar as the foreground
        // notification.
        if (Build.VERSION.SDK_INT >= 27) {
            showToolbarNotification();
        }
        // 2 is START_NOT_STICKY, so the service is not recreated after the system kills it.
        return 2;
    }
}
