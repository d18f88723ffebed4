/*
 * Builds and posts one download task's progress notification from values fixed when the task is
 * made, so a newer tick needs a new instance. run posts nothing once the service is destroyed.
 * Otherwise it builds a tap intent that reopens the app and posts an ongoing, alert-once
 * notification under notificationId, so each later post with the same id replaces the earlier one.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import com.drasavik.main.business.download.service.DownloadService;

import java.util.Random;

import app.util.StringUtils;
import pdownloader.social.media.saver.video.downloader.R;

/** Posts (or redraws) one running task's progress notification. */
public final class ShowProgressNotificationTask implements Runnable {
    public final DownloadService service;
    public final int notificationId;
    public final String title;
    public final String downloadedText;
    public final String totalText;
    /**
     * Shown after the two size texts, formatted by StringUtils.formatBytes with "/s" appended.
     */
    public final long speed;
    public final long remainingTime;

    public ShowProgressNotificationTask(DownloadService service, int notificationId, String title, String downloadedText,
                                        String totalText, long speed, long remainingTime) {
        this.service = service;
        this.notificationId = notificationId;
        this.title = title;
        this.downloadedText = downloadedText;
        this.totalText = totalText;
        this.speed = speed;
        this.remainingTime = remainingTime;
    }

    @Override
    public void run() {
        // A tick posted before onDestroy may run after it: the destroyed service posts nothing.
        if (service.destroyed) {
            return;
        }
        // The launch intent is null when the package has no launcher activity; a bare Intent still
        // carries the extra.
        Intent intent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        // Tells the started screen that it was opened from the single-download notification.
        intent.putExtra("start_from", "from_single_download_notification");
        // CLEAR_TASK with NEW_TASK drops the app's existing task and starts it afresh from the
        // launch activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A random request code gives each post its own PendingIntent slot, and UPDATE_CURRENT
        // refreshes the extras on a collision. FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(service, new Random().nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // With downloadedText "3 MB" and totalText "10 MB", the text reads "3 MB / 10 MB  "
        // followed by the speed and "/s". Because of setOnlyAlertOnce, redraws make no sound, and
        // setOngoing stops the user from swiping the notification away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "downloading_task_together_channel_id")
                .setSmallIcon(R.drawable.ic_downloading_for_notification)
                .setContentTitle(title)
                .setContentText(downloadedText + " / " + totalText + "  " + StringUtils.formatBytes(1, speed) + "/s")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setGroup("DownloadService")
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }
}
