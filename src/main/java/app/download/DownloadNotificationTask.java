/*
 * Runs one of two jobs, chosen by kind. Kind 0 posts the notification for a single completed
 * download. It builds a tap intent with the finished record id and picks a silent or alerting
 * channel, depending on whether an activity is in the foreground. It may also start an in-app
 * notice, logs a tracking event, then replaces any notification that has the same id. Any other
 * kind passes an exception to a failure handler. The caller fills primary and secondary with the
 * types that kind expects and, for kind 0, sets downloadedId before run.
 */
package app.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHelper;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.ui.tasks.DownloadCompleteNotifyTask;

import errorcodes.ErrorCodes;

import com.welvelix.common.activity.ThinkActivity;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.ui.activity.DownloadResultNotificationHandleEmptyActivity;

import app.core.ActivityTracker;
import common.ExecutorHolder;

import java.util.Random;

import pdownloader.social.media.saver.video.downloader.R;

import failure.DownloadFailureHandler;

public final class DownloadNotificationTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the complete notification, anything else for failure
     * handling.
     */
    public final int kind;
    /**
     * Kind 0: a BaseDownloadCallback supplying the context; other kinds: a
     * DownloadFailureHandler.FailureArgs.
     */
    public final Object primary;
    /**
     * Kind 0: the DownloadingTaskData that finished; other kinds: the Exception to report.
     */
    public final Object secondary;
    /** Kind 0: the finished record's id, which the tap and the in-app notice open. */
    public long downloadedId;

    public DownloadNotificationTask(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        int type = this.kind;
        Object arg2 = this.secondary;
        Object arg0 = this.primary;
        switch (type) {
            case 0: {
                Context context = ((BaseDownloadCallback) arg0).context;
                DownloadingTaskData download = (DownloadingTaskData) arg2;

                long taskId = download.taskId;
                String videoTitle = download.videoName;
                // Offsets the task id by 2000 so each task gets its own notification id; taskId 7
                // gives 2007. The long is cast to int, so ids beyond the int range wrap.
                int notificationId = (int) (2000 + taskId);

                NotificationHelper.logger.debug("startNotificationWithSingleComplete taskId " + taskId + " videoName = " + videoTitle);

                Intent completeIntent = new Intent(context, DownloadResultNotificationHandleEmptyActivity.class);
                completeIntent.putExtra("download_task_id", this.downloadedId);
                completeIntent.putExtra("notification_id", notificationId);
                completeIntent.putExtra("action", "download_complete");
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                completeIntent.addFlags(0x10000000 | 0x00800000);

                // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT on Android 12+, otherwise FLAG_UPDATE_CURRENT
                int pendingFlags = Build.VERSION.SDK_INT >= 31 ? (0x04000000 | 0x08000000) : 0x08000000;
                // A random request code keeps this PendingIntent from matching and overwriting one
                // made for another task; the same intent serves the view button and the
                // notification body.
                PendingIntent pendingComplete = PendingIntent.getActivity(context, new Random().nextInt(), completeIntent, pendingFlags);

                RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.keep_notification_video_single_download_complete);
                collapsedView.setTextViewText(R.id.keep_tv_video_name, videoTitle);
                collapsedView.setOnClickPendingIntent(R.id.keep_btn_view, pendingComplete);

                Activity foregroundActivity = ActivityTracker.getInstance().currentActivity;
                NotificationHelper.logger.debug("Current activity: " + (foregroundActivity == null ? "current activity is null" : foregroundActivity.getClass().getSimpleName()));

                // A non-null foreground activity means the app is on screen, so the silent channel
                // is used and no ticker, priority or sound defaults are set.
                boolean hasActivity = foregroundActivity != null;
                String notificationChannelId;
                if (hasActivity) {
                    notificationChannelId = "downloaded_complete_single_silent_channel_id";
                } else {
                    notificationChannelId = "downloaded_complete_single_channel_id";
                }

                NotificationHelper.logger.debug("notificationChannel: " + notificationChannelId);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId);
                builder.setSmallIcon(R.drawable.ic_notification_finish);
                builder.setContentTitle(context.getString(R.string.download_complete));
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setColor(context.getColor(R.color.primary_color));
                builder.setCustomContentView(collapsedView);
                builder.setContentIntent(pendingComplete);
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                // 1 is VISIBILITY_PUBLIC, so the full content shows on the lock screen.
                builder.setVisibility(1);

                if (hasActivity) {
                    NotificationHelper.createChannel(context, "downloaded_complete_single_silent_channel_id");
                    // Only a ThinkActivity hosts the in-app notice, and only while the
                    // download_notification_enable preference, which defaults to true, is on.
                    if (foregroundActivity instanceof ThinkActivity) {
                        ThinkActivity thinkActivity = (ThinkActivity) foregroundActivity;
                        boolean notifyEnabled = AppPrefs.PREFS.getBoolean(thinkActivity, "download_notification_enable", true);
                        if (notifyEnabled) {
                            DownloadCompleteNotifyTask notifyTask = new DownloadCompleteNotifyTask(thinkActivity, this.downloadedId, 1);
                            ExecutorHolder.executor.execute(notifyTask);
                        }
                    } else {
                        // For any other foreground activity, the task id is added to
                        // NotificationHelper.pendingTasks instead of showing an in-app notice.
                        NotificationHelper.PendingTaskEntry entry = new NotificationHelper.PendingTaskEntry();
                        entry.taskId = taskId;
                        NotificationHelper.pendingTasks.add(entry);
                    }
                } else {
                    builder.setTicker(context.getString(R.string.download_complete));
                    // Priority 1 is PRIORITY_HIGH and defaults 1 is DEFAULT_SOUND, so the
                    // background case alerts audibly.
                    builder.setPriority(1);
                    builder.setDefaults(1);
                    NotificationHelper.ensureChannel(context, "downloaded_complete_single_channel_id");
                }

                if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    // On Samsung devices the collapsed view is also used as the heads-up layout.
                    builder.setCustomHeadsUpContentView(collapsedView);
                }

                EventTracker.getInstance().trackEvent("notification_single_video_complete", null);

                Notification notification = builder.build();
                NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancelling first removes an earlier notification with this id before the new one
                // is posted.
                notifManager.cancel(notificationId);
                notifManager.notify(notificationId, notification);
                break;
            }
            default: {
                // Any kind other than 0 lands here; a wrong argument type throws
                // ClassCastException.
                DownloadFailureHandler.FailureArgs params = (DownloadFailureHandler.FailureArgs) arg0;
                Exception error = (Exception) arg2;
                DownloadFailureHandler handler = params.handler;
                int code = ErrorCodes.code;
                handler.handleFailure(error);
            }

        }
    }
}
