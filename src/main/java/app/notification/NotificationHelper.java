package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import common.Logger2;
import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * The app's download notifications. Ids: 1004 the download result, 2000 + task id a task's own
 * result, 10000 + task id a task's progress (posted by DownloadService).
 */
public final class NotificationHelper {
    public static final Logger2 logger = new Logger2("NotificationHelper");
    public static final Logger2 LOG = logger;
    public static final int ID_DOWNLOAD_RESULT = 1004;
    /** Flags set by a notification's "start_from" and cleared when the app is seen. */
    public static final PreferenceStore flags = new PreferenceStore("notification_flags");

    public enum DownloadResult {
        Success, Failure
    }

    /** A finished task whose notice waits until an activity that can show it is in front. */
    public static final class PendingTaskEntry {
        public long taskId;
    }

    public static final List<PendingTaskEntry> pendingTasks = new ArrayList<>();

    private NotificationHelper() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Creates the channel (alerting) when missing. */
    public static void ensureChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= 26 && manager(context).getNotificationChannel(channelId) == null) {
            manager(context).createNotificationChannel(
                    new NotificationChannel(channelId, context.getString(R.string.download_manager), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /** Creates the channel (silent) when missing. */
    public static void createChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= 26 && manager(context).getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.download_manager),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            manager(context).createNotificationChannel(channel);
        }
    }

    private static PendingIntent openApp(Context context, String startFrom) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("start_from", startFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, new Random().nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** "n files downloaded" or "n downloads failed", under id 1004. */
    public static void notifyDownloadResult(Context context, DownloadResult result, long count) {
        if (Build.VERSION.SDK_INT >= 26) {
            manager(context).createNotificationChannel(DownloadResultChannel.create(context.getString(R.string.download_manager)));
        }
        boolean success = result == DownloadResult.Success;
        String text = context.getString(success ? R.string.download_result_success : R.string.download_result_failure, count);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download_result")
                .setSmallIcon(success ? R.drawable.ic_notification_finish : R.drawable.ic_notification_failed)
                .setContentTitle(context.getString(success ? R.string.download_complete : R.string.download_failed))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(openApp(context, success ? "from_download_complete_notification" : "from_download_failed_notification"));
        manager(context).notify(ID_DOWNLOAD_RESULT, builder.build());
    }

    /** A task's own failure notice, under the given id (2000 + task id). */
    public static void showNotification(int id, Context context) {
        ensureChannel(context, "download_result");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download_result")
                .setSmallIcon(R.drawable.ic_notification_failed)
                .setContentTitle(context.getString(R.string.download_failed))
                .setAutoCancel(true)
                .setContentIntent(openApp(context, "from_download_failed_notification"));
        manager(context).notify(id, builder.build());
    }

    /** The task left the running states: its progress notification goes. */
    public static void updateNotification(Context context, long taskId) {
        manager(context).cancel((int) (10000L + taskId));
    }

    public static void cancelNotification(Context context, long taskId) {
        manager(context).cancel((int) (2000L + taskId));
    }

    public static void cancelNotification(int id, Context context) {
        manager(context).cancel(id);
    }

    public static void cancel(int id, Context context) {
        manager(context).cancel(id);
    }

    public static void clearNotifications(Context context) {
        manager(context).cancelAll();
    }

    /** Remembers where the app was opened from, so the screens that care can react once. */
    public static void handleStartFrom(Context context, String startFrom) {
        if (startFrom != null) {
            flags.setBoolean(context, startFrom, true);
        }
    }

    public static void clearFlag(Context context, String startFrom) {
        flags.remove(context, startFrom);
    }
}
