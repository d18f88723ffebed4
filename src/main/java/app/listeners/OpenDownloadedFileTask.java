/*
 * Decides where a tap on a download-complete notification leads, then finishes this empty activity
 * without a transition. The file is opened through an interstitial screen only if an app screen
 * other than the landing one was on top within the last second. That screen must also be a
 * ThinkActivity. Every other case starts the landing screen as the root of a fresh task, with the
 * download task id. A missing task just closes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.welvelix.common.activity.ThinkActivity;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadResultNotificationHandleEmptyActivity;
import com.drasavik.main.ui.activity.LandingActivity;

import app.core.ActivityTracker;
import common.Logger2;
import app.util2.FileOpenUtils;

import java.io.File;

public final class OpenDownloadedFileTask implements Runnable {

    public final DownloadResultNotificationHandleEmptyActivity activity;
    public final DownloadedTaskData task;

    public OpenDownloadedFileTask(DownloadResultNotificationHandleEmptyActivity activity,
            DownloadedTaskData task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        DownloadResultNotificationHandleEmptyActivity activity = this.activity;
        DownloadedTaskData task = this.task;

        // With no task there is nothing to open, so the activity closes at once without any
        // transition.
        if (task == null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }

        final Logger2 logger = DownloadResultNotificationHandleEmptyActivity.logger;
        Intent intent;

        // A recorded time of 0 or less goes straight to the landing branch.
        long lastTopTime = ActivityTracker.getInstance().lastTopActivityTime;
        if (lastTopTime > 0L) {
            // Only a gap above 0 ms and under 1000 ms reaches the class checks. For example,
            // 400 ms goes on to inspect the class, while 1500 ms falls to the landing branch
            // below.
            long diff = SystemClock.elapsedRealtime() - lastTopTime;
            // A zero or negative gap also falls to the landing branch.
            if (diff > 0L && diff < 1000L) {
                Class<?> lastTopActivityClass = ActivityTracker.getInstance().lastTopActivityClass;
                // With no recorded class the top screen cannot be judged, so the landing screen is
                // used.
                if (lastTopActivityClass == null) {
                    logger.i("lastTopActivityClass is null");
                    intent = new Intent(activity, LandingActivity.class);
                    intent.putExtra("start_from", "from_download_single_complete_notification");
                    // The id comes from the activity's own field, not from the task object.
                    intent.putExtra("download_task_id", activity.downloadTaskId);
                    // NEW_TASK together with CLEAR_TASK clears any existing task stack, so the
                    // landing screen becomes its root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else if (!ThinkActivity.class.isAssignableFrom(lastTopActivityClass)) {
                    logger.i("lastTopActivityClass doesn't extend ThinkActivity, lastTopActivityClass: " + lastTopActivityClass);
                    intent = new Intent(activity, LandingActivity.class);
                    intent.putExtra("start_from", "from_download_single_complete_notification");
                    intent.putExtra("download_task_id", activity.downloadTaskId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    // Even inside that hierarchy, the landing screen itself is relaunched in a
                    // cleared task instead of having the file opened over it.
                    if (lastTopActivityClass.equals(LandingActivity.class)) {
                        logger.i("lastTopActivityClass is LandingActivity");
                        intent = new Intent(activity, LandingActivity.class);
                        intent.putExtra("start_from", "from_download_single_complete_notification");
                        intent.putExtra("download_task_id", activity.downloadTaskId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        // The bundle carries the file's path, MIME type, task and album ids and
                        // lock state to the interstitial screen, which is created for placement
                        // "I_OpenFile" with 1. only_unread is fixed at false.
                        Bundle bundle = new Bundle();
                        bundle.putString("path", task.filePath);
                        bundle.putString("mime_type", task.mimeType);
                        bundle.putLong("task_id", task.taskId);
                        bundle.putLong("album_id", task.albumId);
                        bundle.putBoolean("only_unread", false);
                        bundle.putBoolean("is_locked", task.locked);
                        intent = OpenAdsActivity.createInterstitialIntent(activity,
                                "I_OpenFile", 1, bundle);
                    }
                }
            } else {
                logger.i("Not app foreground before notification click. ");
                intent = new Intent(activity, LandingActivity.class);
                intent.putExtra("start_from", "from_download_single_complete_notification");
                intent.putExtra("download_task_id", activity.downloadTaskId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            logger.i("Not app foreground before notification click. ");
            intent = new Intent(activity, LandingActivity.class);
            intent.putExtra("start_from", "from_download_single_complete_notification");
            intent.putExtra("download_task_id", activity.downloadTaskId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        if (intent != null) {
            activity.startActivity(intent);
        } else {
            String result = task.filePath;
            FileOpenUtils.openFile(activity, new File(result), task.mimeType,
                    activity.downloadTaskId, task.albumId, false, task.locked, false, 0, 0);
        }

        // A 0,0 transition closes this activity without animation after the next screen has been
        // started.
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
