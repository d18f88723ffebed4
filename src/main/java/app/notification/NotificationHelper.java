package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import common.Logger2;
import app.dao.DownloadedTaskDao;
import app.settings2.AppPrefs;
import com.drasavik.main.business.download.model.DownloadedTaskData;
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
    public static final int ID_TRANSFER = 1005;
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

    /** Gaps of the daily reminders (NotificationTask case 0). */
    public static final long DAILY_INTERVAL_MS = 86400000L;
    public static final long FIRST_OPEN_GRACE_MS = 86400000L;
    public static final long UNREAD_REPEAT_UNIT_MS = 86400000L;
    public static final long NOT_DOWNLOADED_INTERVAL_MS = 3L * 86400000L;
    public static final long NOT_DOWNLOADED_THRESHOLD_MS = 3L * 86400000L;
    public static final long NOT_DOWNLOADED_UNIT_MS = 86400000L;
    public static final long WEBSITE_UPDATE_INTERVAL_MS = 2L * 86400000L;
    public static final int ID_REMINDER = 1006;
    public static final int ID_DOWNLOAD_STATE = 1008;

    /** A site from the remote config's WebNotifyUrlList and the picture shown with it. */
    public static final class WebsiteInfo {
        public String url;
        public String coverImageUrl;
    }

    /** Height of the picture in the website notification; WebsiteNotificationTask picks layouts by ordinal. */
    public enum ThumbnailHeight {
        H48dp, H90dp, H90dp_WithBottomGap, H120dp
    }

    /** Titles and texts of the website notification, paired by index. */
    public static final int[] websiteTitleIds = {R.string.website_notify_title_1, R.string.website_notify_title_2};
    public static final int[] websiteContentIds = {R.string.website_notify_content_1, R.string.website_notify_content_2};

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
                .setContentIntent(openApp(context, success ? "from_download_complete_notification" : "from_download_failure_notification"));
        manager(context).notify(ID_DOWNLOAD_RESULT, builder.build());
    }

    /** A reminder in its own channel: the text with the large picture, opening the app (start_from = the channel). */
    public static void showReminderNotification(Context context, String channelId, String content, int largeIcon, int smallIcon, int id) {
        ensureChannel(context, channelId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setLargeIcon(android.graphics.BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(openApp(context, channelId));
        manager(context).notify(id, builder.build());
    }

    /** "Not downloaded for n days", posted by ShowNotificationRunnable case 0; the times are kept for the next check. */
    public static void notifyNotDownloaded(Context context, long days) {
        new ShowNotificationRunnable(0, context, context.getString(R.string.not_downloaded_for_days, days)).run();
        stampDaily(context, "last_how_long_not_download_notification_show_time");
    }

    /** A downloaded video (or image) not opened yet, by its title; the times are kept for the next check. */
    public static void notifyUnreadTask(Context context, long taskId, boolean image) {
        DownloadedTaskData task = new DownloadedTaskDao(context).getTask(taskId);
        if (task == null) {
            return;
        }
        ensureChannel(context, "reminder");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "reminder")
                .setSmallIcon(R.drawable.ic_notification_finish)
                .setContentTitle(context.getString(image ? R.string.unread_image_notify_title : R.string.unread_video_notify_title))
                .setContentText(task.title != null ? task.title : task.fileName)
                .setAutoCancel(true)
                .setContentIntent(openApp(context, image ? "from_unread_image_notification" : "from_unread_video_notification"));
        manager(context).notify(ID_REMINDER, builder.build());
        stampDaily(context, image ? "last_unread_image_notification_show_time" : "last_unread_video_notification_show_time");
    }

    /** A daily reminder was shown: its own time and the daily gate's (NotificationTask case 0) are kept. */
    public static void stampDaily(Context context, String key) {
        long now = System.currentTimeMillis();
        AppPrefs.PREFS.putLong(context, key, now);
        AppPrefs.PREFS.putLong(context, "last_daily_notification_show_time", now);
    }

    /** Runs the helper's background work (the notification checks), one job at a time. */
    public static final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** "n downloads in progress", opening the downloading list (id 1008). */
    public static void notifyDownloadingCount(int count, Context context) {
        notifyCount(context, ID_DOWNLOAD_STATE, R.string.downloading, context.getString(R.string.notify_downloading_count, count),
                "from_multi_downloading_notification");
    }

    /** "n downloads paused", opening the downloading list (id 1008). */
    public static void notifyPausedCount(int count, Context context) {
        notifyCount(context, ID_DOWNLOAD_STATE, R.string.paused, context.getString(R.string.notify_paused_count, count),
                "from_multi_downloading_notification");
    }

    /** "n files downloaded" (the download result notice, id 1004). */
    public static void notifyCompletedCount(Context context, long count) {
        notifyDownloadResult(context, DownloadResult.Success, count);
    }

    /** Tells of the queued tasks that have not started, when there are any. */
    public static void notifyIfNeeded(Context context) {
        if (!pendingTasks.isEmpty()) {
            notifyPendingTasks(context);
        }
    }

    /** The tasks queued in pendingTasks that have not started (id 1006). */
    public static void notifyPendingTasks(Context context) {
        notifyCount(context, ID_REMINDER, R.string.app_name, context.getString(R.string.notify_pending_tasks, pendingTasks.size()),
                "from_multi_downloading_notification");
    }

    private static void notifyCount(Context context, int id, int titleRes, String text, String startFrom) {
        ensureChannel(context, "download_result");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download_result")
                .setSmallIcon(R.drawable.ic_downloading_for_notification)
                .setContentTitle(context.getString(titleRes))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(openApp(context, startFrom));
        manager(context).notify(id, builder.build());
    }

    /** A task's own failure notice, under the given id (2000 + task id). */
    public static void showNotification(int id, Context context) {
        ensureChannel(context, "download_result");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download_result")
                .setSmallIcon(R.drawable.ic_notification_failed)
                .setContentTitle(context.getString(R.string.download_failed))
                .setAutoCancel(true)
                .setContentIntent(openApp(context, "from_single_download_failed_notification"));
        manager(context).notify(id, builder.build());
    }

    /** The move of the download folder: its progress, or at 100 the result text. */
    public static void showNotification(Context context, int progress, String content) {
        createChannel(context, "transfer");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "transfer")
                .setSmallIcon(R.drawable.ic_notification_finish)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setAutoCancel(progress >= 100);
        if (progress < 100) {
            builder.setProgress(100, progress, false);
        }
        manager(context).notify(ID_TRANSFER, builder.build());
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
