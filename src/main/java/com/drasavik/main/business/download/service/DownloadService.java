/*
 * Runs a foreground service that keeps one progress notification per active download up to date.
 * onCreate shows a default foreground notification under id 1001 and starts a Timer that calls
 * checkAndStop every second. EventBus task events and each re-shown default notification set
 * needsUpdate, so a tick does work only after something has changed. checkAndStop gets the running
 * count from DownloadTaskController and cancels notifications of tasks that have left the
 * downloading list. It then picks one task to show under 1001 and shows each other task under
 * 10000 plus its id, or posts a u1_2 task when nothing is running. notificationIds and destroyed
 * are shared by the timer thread and onDestroy under the notificationIds monitor.
 */
package com.drasavik.main.business.download.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.compat.NoOpCompat;

import com.applovin.impl.mediation.ads.l_2;
import com.applovin.impl.sdk.u1_2;
import com.google.android.gms.ads.internal.util.d_2;
import com.google.android.gms.ads.internal.util.f_2;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.ui.activity.LandingActivity;

import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;

import app.download2.DownloadTaskManager;

import store.DownloadTaskController;

import logging.LogUtil;

import notification.CancelNotificationTask;
import notification.ShowProgressNotificationTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pdownloader.social.media.saver.video.downloader.R;

import app.cast.NotificationChannelUtils;

import app.util.BaseService;
import app.util.StringUtils;

public class DownloadService extends BaseService {
    public static final Logger2 log = new Logger2("DownloadService");
    /**
     * A single background thread that runs checkAndStop. onDestroy cancels it.
     */
    public Timer updateTimer;
    /**
     * Starts true so that the first tick, which runs with no delay, builds the notifications.
     */
    public boolean needsUpdate = true;
    /**
     * Ids of tasks that have had a progress notification posted, including the task shown under
     * 1001.
     */
    public final HashSet<Long> notificationIds = new HashSet<>();
    /**
     * Zero or less means no task holds the 1001 notification yet.
     */
    public long foregroundTaskId = 0;
    /**
     * Set in onDestroy under the notificationIds monitor; a tick that sees it posts nothing more.
     */
    public boolean destroyed = false;

    public static final class DownloadServiceBinder extends BaseServiceBinder {
        public final DownloadService service;

        public DownloadServiceBinder(DownloadService service) {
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
        return new DownloadServiceBinder(this);
    }

    @Override
    public final void onStartForeground() {
        // Re-posts the default notification whenever the base class asks the service to go
        // foreground.
        showDefaultForegroundNotification();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Shown before the timer and EventBus setup, so the service is already in the foreground
        // before any work begins.
        showDefaultForegroundNotification();
        Timer timer = new Timer();
        this.updateTimer = timer;
        // First run with no delay, then every 1000 ms. It runs on the Timer thread, not the main
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                DownloadService.this.checkAndStop();
            }
        }, 0, 1000);
        log.info("onCreate");
        // Registered after the timer starts. Events sent before this point are missed, but
        // needsUpdate is already true.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        log.info("onDestroy");
        // Unregistered first, so no task event arrives while teardown is under way.
        EventBus.getDefault().unregister(this);
        log.info("stopForegroundNotification");
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // destroyed is set under the same lock that checkAndStop takes before it posts. An id
        // added before this block is cancelled here, and a tick that comes later sees the flag and
        // returns.
        synchronized (this.notificationIds) {
            this.destroyed = true;
            for (Long taskId : this.notificationIds) {
                // Uses the same id mapping as checkAndStop: task 5 maps to notification 10005.
                notificationManager.cancel((int) (taskId.longValue() + 10000L));
            }
            this.notificationIds.clear();
        }
        // 1001 is cancelled on its own because it is not in the 10000-plus-id range.
        notificationManager.cancel(1001);
        this.foregroundTaskId = 0;
        Timer timer = this.updateTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(DownloadTaskManager.DownloadTaskEvent downloadTaskEvent) {
        // Runs on an EventBus background thread and only raises the flag. The real work waits for
        // the next timer tick.
        this.needsUpdate = true;
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        // On API 27 and above, every start command posts the foreground notification again.
        if (Build.VERSION.SDK_INT >= 27) {
            showDefaultForegroundNotification();
        }
        if (intent != null && intent.getAction() != null) {
            // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
            // An intent with an action needs nothing more here.
            return 2;
        }
        log.info("intent or action is null");
        // A null intent or action hands an l_2 task to the shared executor, off the calling
        // thread.
        l_2 task = new l_2(this, 5);
        ExecutorHolder.executor.execute(task);
        return 2;
    }

    public final void checkAndStop() {
        Logger2 logger2 = log;
        logger2.info("checkAndStop");
        if (!this.needsUpdate) {
            logger2.info("Download Task Not Update, skip");
            return;
        }
        // Cleared before the work starts, so an event that arrives during this tick raises the
        // flag again and the next tick runs.
        this.needsUpdate = false;
        DownloadTaskController controller = DownloadTaskManager.getInstance(this).taskController;
        // A negative cached count means none is stored. The count is then taken from the DAO for
        // the listed states and cached, and later ticks reuse it while it stays at zero or above.
        if (controller.runningTaskCount >= 0) {
            DownloadTaskController.log.info("getRunningTaskCount, count:" + controller.runningTaskCount + ", from cache: true");
        } else {
            controller.runningTaskCount = controller.taskDao.countByStates(new int[]{2, 4, 1, 3, 12}, -1L);
            DownloadTaskController.log.info("getRunningTaskCount, count:" + controller.runningTaskCount + ", from cache: false");
        }
        int runningTaskCount = controller.runningTaskCount;
        LogUtil.logWithValue("checkAndStop, running count: ", runningTaskCount, logger2);
        if (runningTaskCount > 0) {
            // Snapshot of the ids now downloading, used to find notifications that are out of
            // date.
            HashSet<Long> taskIds = new HashSet<>();
            ArrayList<DownloadingTaskData> downloadingTasks = DownloadTaskManager.getInstance(this).getDownloadingTasks();
            logger2.info("updateForegroundNotifications, data: " + downloadingTasks.size());
            for (DownloadingTaskData downloadingTaskData : downloadingTasks) {
                taskIds.add(downloadingTaskData.id);
            }
            // Stale ids are gathered first and removed afterwards, because removing from a HashSet
            // while looping over it throws ConcurrentModificationException.
            HashSet<Long> removedTaskIds = new HashSet<>();
            synchronized (this.notificationIds) {
                for (Long taskId : this.notificationIds) {
                    if (!taskIds.contains(taskId)) {
                        removedTaskIds.add(taskId);
                    }
                }
                for (Long taskId : removedTaskIds) {
                    this.notificationIds.remove(taskId);
                    // Cancellation is posted through AppContextHolder, not done inline on the
                    // timer thread.
                    AppContextHolder.post(new CancelNotificationTask(this, taskId));
                }
            }
            for (DownloadingTaskData downloadingTaskData : downloadingTasks) {
                long downloadedSize = downloadingTaskData.downloadedSize;
                long totalSize = downloadingTaskData.totalSize;
                String downloadedText = StringUtils.formatBytes(1, downloadedSize);
                String totalText = StringUtils.formatBytes(1, totalSize);
                long remainingTime = downloadingTaskData.remainingTime;
                long taskId = downloadingTaskData.id;
                String title = downloadingTaskData.title;
                long downloadSpeed = downloadingTaskData.downloadSpeed;
                synchronized (this.notificationIds) {
                    long currentForegroundTaskId = this.foregroundTaskId;
                    // If no task holds 1001, the first task in list order takes it. For example,
                    // tasks 5 and 7 with foregroundTaskId 0 make task 5 show under 1001 and task 7
                    // under 10007.
                    if (currentForegroundTaskId <= 0) {
                        // The task takes over the foreground notification, so its own one goes away
                        long id = downloadingTaskData.id;
                        if (currentForegroundTaskId != id && this.notificationIds.contains(id)) {
                            cancelNotification(downloadingTaskData.id);
                        }
                        this.foregroundTaskId = downloadingTaskData.id;
                    }
                }
                // The foreground task uses 1001, every other task 10000 + its id
                int notificationId = downloadingTaskData.id == this.foregroundTaskId ? 1001 : (int) (10000L + taskId);
                synchronized (this.notificationIds) {
                    // Returning ends the whole tick, so the remaining tasks are skipped once the
                    // service is destroyed.
                    if (this.destroyed) {
                        return;
                    }
                    AppContextHolder.post(new ShowProgressNotificationTask(this, notificationId, title, downloadedText, totalText, downloadSpeed, remainingTime));
                    // The foreground task's id is recorded too, so it goes through the stale-id
                    // cancellation once it leaves the list.
                    this.notificationIds.add(taskId);
                }
            }
            return;
        }
        // With no running tasks, a u1_2 task is posted through AppContextHolder.
        AppContextHolder.post(new u1_2(this, 5));
    }

    /**
     * Always cancels 10000 + j. If j is the foreground task, it also clears foregroundTaskId and
     * cancels 1001, so the next tick picks a new holder. It does not remove j from
     * notificationIds.
     */
    public final void cancelNotification(long j) {
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        notificationManager.cancel((int) (10000L + j));
        long j2 = this.foregroundTaskId;
        if (j2 > 0 && j2 == j) {
            this.foregroundTaskId = 0;
            notificationManager.cancel(1001);
        }
    }

    public final void createNotificationChannel(String str) {
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (notificationManager != null) {
                NoOpCompat.noOp();
                // The channel is labelled with the download_manager string, and the helpers below
                // adjust it before it is registered.
                NotificationChannel downloadNotificationChannel = app.notification.ChannelFactory.create(str, getString(R.string.download_manager));
                NotificationChannelUtils.setSound(downloadNotificationChannel);
                d_2.b(downloadNotificationChannel);
                f_2.b(downloadNotificationChannel);
                notificationManager.createNotificationChannel(downloadNotificationChannel);
            }
        }
    }

    /**
     * Builds the generic "downloading" notification and makes it the service's foreground
     * notification under 1001, the same id that checkAndStop gives the foreground task's progress.
     */
    public final void showDefaultForegroundNotification() {
        log.info("startDefaultForegroundNotification");
        createNotificationChannel("downloading_task_together_channel_id");
        String string = getResources().getString(R.string.downloading);
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", "from_multi_downloading_notification");
        // Combines FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK, so the activity starts in
        // a fresh task from this service context.
        intent.addFlags(268468224);
        // A random request code gives each call its own PendingIntent. On API 31 and above the
        // flags add FLAG_IMMUTABLE to FLAG_UPDATE_CURRENT, since that release requires mutability
        // to be declared.
        PendingIntent activity = PendingIntent.getActivity(this, new Random().nextInt(), intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "downloading_task_together_channel_id");
        builder.setSmallIcon(R.drawable.ic_downloading_for_notification);
        builder.setContentTitle(string);
        builder.setColor(getColor(R.color.primary_color));
        builder.setContentIntent(activity);
        // ToolbarService uses the same "DownloadService" group for its notification.
        builder.setGroup("DownloadService");
        startForeground(1001, builder.build());
        // Set so the next tick posts progress again after the default notification is shown.
        this.needsUpdate = true;
    }
}
