/*
 * Sits between the real downloader and the base callback so that the progress passed on trails the
 * bytes actually written. Real progress arriving through onStatistics is recorded per task:
 * samples go into speedStates, and the actual size, speed, percentage and state go into
 * preferences, keyed by a persisted list of task ids. A Timer running once per second calls
 * updateAllTasks. For each listed id it advances the reported downloaded size by a chosen speed,
 * capped at the actual size, and hands the result to the base class. Pre-processing,
 * post-processing and completion events are held back until the reported size has caught up. Tasks
 * whose type is exempt or whose id is not listed pass straight through, and the timer starts on
 * demand and stops itself when no listed task is active.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import analytics.TagMatcher;

import com.applovin.impl.adview.c0_2;
import com.facebook.login.n_2;
import com.google.android.gms.internal.ads.e_2;
import com.drasavik.main.business.download.model.DownloadingTaskData;

import common.AppContextHolder;
import core.DownloadConfig;
import common.Logger2;
import remoteconfig.RemoteConfig;
import app.download.db.DownloadTaskDao;
import app.download.state.DownloadPrefs;
import app.download2.DownloadTaskManager;
import logging.ErrorLogger;
import app.settings2.AppPrefs;
import strings.KeyBuilder;
import app.util.AndroidUtil;
import app.util.StringUtils;
import app.util.TaskTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on DownloadPrefs for state that outlives the process: the tracked id list, the actual
 * downloaded size and the actual state codes (3 pre-processing, 12 post-processing, 13 complete,
 * as written by the overrides below).
 */
public final class SpeedLimitDownloadCallback extends BaseDownloadCallback {

    public static final Logger2 LOGGER = new Logger2("SpeedLimitDownloadCallback");

    /**
     * Application context, so the long-lived timer and preference calls do not hold on to
     * whichever component supplied the context.
     */
    public final Context context2;

    /**
     * Non-null exactly while updates are scheduled; it is read and written under this object's
     * monitor in startUpdate, stopUpdate and the started checks.
     */
    public Timer timer;

    /**
     * Task id (boxed long) to TaskSpeedState; creation, sampling and removal synchronize on the
     * map itself because updateAllTasks runs on the Timer's thread.
     */
    public final HashMap speedStates = new HashMap();

    public SpeedLimitDownloadCallback(Context context, DownloadTaskManager taskManager2,
                                      DownloadTaskDao speedLimit) {
        super(context, taskManager2, speedLimit);
        context2 = context.getApplicationContext();
    }

    // Per-task samples used to smooth the reported speed and percentage
    public static final class TaskSpeedState {
        /**
         * Speeds in bytes per second as Long, at most one per second and at most ten, oldest
         * first; updateAllTasks averages them once the actual state is complete.
         */
        public final ArrayList speedSamples = new ArrayList();
        /**
         * Percentage points per second as Float, also capped at ten entries by dropping the
         * oldest.
         */
        public final ArrayList percentageSamples = new ArrayList();
        /**
         * elapsedRealtime of the last accepted speed sample, with 0 meaning none yet; the
         * reachability check also uses it as a 3-second shortcut.
         */
        public long lastSpeedTime = 0;
        /**
         * elapsedRealtime of the previous onStatistics call, paired with lastPercentage to derive
         * the percentage rate.
         */
        public long lastPercentageTime = 0;
        public long lastPercentage = 0;
        /**
         * Last process value given to updateProcessingProgress, replayed to the base class once
         * reported progress stops changing while the actual state is 12.
         */
        public int processType = 0;
    }

    /**
     * Timer body; scheduleAtFixedRate runs it on the Timer's single background thread, so runs
     * never overlap.
     */
    private final class DownloadInfoUpdateTask extends TimerTask {
        @Override
        public void run() {
            updateAllTasks();
        }
    }

    /**
     * One tick over every persisted task id. For each id it either derives a reported size and
     * speed from the stored actual values and forwards them, or forwards held-back completion and
     * processing events once nothing more changes. Each id is handled on its own, with early exits
     * through continue; only an empty list or finding no active task stops the timer.
     */
    public void updateAllTasks() {
        SystemClock.elapsedRealtime();

        boolean activeTasks = false;
        // Stopping on an empty list keeps the timer from ticking with nothing to pace.
        ArrayList ids = DownloadPrefs.getTaskIds(context2);

        if (ids.size() == 0) {
            LOGGER.debug("updateTasks, no id");
            stopUpdate();
            return;
        }

        LOGGER.debug("updateTasks, id count: " + ids.size());
        for (Iterator iterator = ids.iterator(); iterator.hasNext(); ) {
            long taskId = (long) iterator.next();

            DownloadTaskManager fileDownloadTask = DownloadTaskManager.getInstance(context2);

            DownloadConfig downloadConfig = AppContextHolder.CONFIG;
            Logger2 log3 = AppPrefs.LOG;
            DownloadTaskDao taskManager2 = fileDownloadTask.taskManager;

            // With no network every listed task is marked failed with error code 11 and state 5;
            // onError is only sent when updateState returns true.
            if (!AndroidUtil.isNetworkAvailable(fileDownloadTask.context)) {
                taskManager2.updateErrorCode(11, taskId);
                if (taskManager2.updateState(5, taskId)) {
                    DownloadTaskManager.notifyTaskEvent(taskId,
                            DownloadTaskManager.DownloadTaskEventType.onError, 5);
                }
            } else {
                DownloadTaskManager fileDownloadTask2 = DownloadTaskManager.getInstance(context2);
                Long taskId2 = taskId;
                DownloadingTaskData downloadingTaskData = fileDownloadTask2.taskManager.getTaskData(taskId2);

                // A task missing from the database is dropped from the list and its stored keys
                // are cleared.
                if (downloadingTaskData == null) {
                    LOGGER.debug("UpdateTask, Task not in db, delete from config. Id: " + taskId);
                    removeTask(taskId);
                } else if (n_2.a(downloadingTaskData.state)
                        || downloadingTaskData.state == 5) {
                    // Marking this true keeps the timer running after the loop; failed tasks in
                    // state 5 are included alongside the other accepted states.
                    activeTasks = true;

                    long taskId3 = downloadingTaskData.taskId;
                    // lastState is the actual downloader's state kept in prefs, as opposed to the
                    // database state held in downloadingTaskData.
                    int lastState = DownloadPrefs.getTaskState(context2, taskId3);
                    long actualDownloadedSize = DownloadPrefs.getActualDownloadSize(context2, taskId3);

                    long newDownloadedSize;

                    // Once the real download is complete, the reported task is finished as soon as
                    // its percentage reaches 100 or its reported size reaches the actual size, and
                    // it then leaves the list.
                    if (lastState == 13) {
                        if (downloadingTaskData.percentage >= 100L) {
                            LOGGER.debug("UpdateTask, Task percentage 100, go to complete");
                            super.onComplete(taskId3);
                            removeTask(taskId3);
                            continue;
                        }

                        if (downloadingTaskData.downloadedSize >= actualDownloadedSize) {
                            LOGGER.debug("Already complete but actualDownloadSize not updated, force complete");
                            super.onComplete(taskId3);
                            removeTask(taskId3);
                            continue;
                        }

                        // An actual size above a known total is clamped to the total and this tick
                        // is skipped; the next tick compares against the clamped value.
                        if (downloadingTaskData.totalSize > 0
                                && actualDownloadedSize > downloadingTaskData.totalSize) {
                            DownloadPrefs.saveActualDownloadSize(context2, taskId3, downloadingTaskData.totalSize);
                            Logger2 dp1 = LOGGER;
                            long leng1 = downloadingTaskData.totalSize;
                            StringBuilder sb16 = new StringBuilder("actualDownloadedSize > totalSize, set actualDownloadedSize as total size. ActualDownloadedSize:");
                            sb16.append(n_2.f(lastState));
                            sb16.append(", total size:");
                            c0_2.b(sb16, leng1, dp1);
                            continue;
                        } else if (downloadingTaskData.totalSize > 0) {
                            // Keep updating while the real task has not finished yet
                            LOGGER.debug("UpdateTask, ActualTask state not complete. Wait");
                        } else {
                            // With no known total there is no percentage to pace, so the actual
                            // size goes to onSpeedUpdate, the same call onStatistics makes when
                            // the total changes, and the rest is skipped.
                            onSpeedUpdate(taskId3, actualDownloadedSize);
                            continue;
                        }
                    }

                    if (RemoteConfig.getInstance().getBoolean("app", "ShouldCheckUrlAccessibleForAccelerate", false)) {
                        boolean isAccessible = false;

                        synchronized (speedStates) {
                            TaskSpeedState state = (TaskSpeedState) speedStates.get(downloadingTaskData.taskId);
                            if (state != null && state.lastSpeedTime > 0
                                    && SystemClock.elapsedRealtime() - state.lastSpeedTime < 3000L) {
                                LOGGER.debug("checkIfUrlAccessible, progress updated in last 3s, url is accessible, task id:"
                                        + downloadingTaskData.taskId);
                                isAccessible = true;
                            }
                        }

                        if (!isAccessible && downloadingTaskData.url.startsWith("http")) {
                            String host = StringUtils.getHost2(downloadingTaskData.url);
                            // pingHost blocks this timer thread until the ping process exits, so
                            // later ids wait behind it.
                            isAccessible = pingHost(host);
                            if (isAccessible) {
                                Logger2 dp2 = LOGGER;
                                long leng3 = downloadingTaskData.taskId;
                                StringBuilder sb20 = new StringBuilder("checkIfUrlAccessible, ping success, task id:");
                                c0_2.b(sb20, leng3, dp2);
                            } else {
                                // The download host is unreachable; check whether the network itself is up
                                isAccessible = pingHost("www.google.com");
                                if (isAccessible) {
                                    Logger2 dp3 = LOGGER;
                                    long temp3 = downloadingTaskData.taskId;
                                    StringBuilder sb226 = new StringBuilder("checkIfUrlAccessible, ping google.com success, task id:");
                                    c0_2.b(sb226, temp3, dp3);
                                } else {
                                    Logger2 dp4 = LOGGER;
                                    long temp3 = downloadingTaskData.taskId;
                                    StringBuilder sb26 = new StringBuilder("checkIfUrlAccessible, ping failed, task id:");
                                    c0_2.b(sb26, temp3, dp4);
                                    onProgress(1, taskId3);
                                    continue;
                                }
                            }
                        }
                    }

                    long totalDownloadedSize = downloadingTaskData.downloadedSize;
                    long taskId4;
                    long newSpeed1;
                    long totalSize1;
                    long totalDownloadedSize4;
                    long speed5;
                    // Unless the database state is 4, the current database values go to
                    // super.onStatistics unchanged first.
                    if (downloadingTaskData.state != 4) {
                        long taskId5 = downloadingTaskData.taskId;
                        long totalSize2 = downloadingTaskData.totalSize;
                        totalDownloadedSize4 = downloadingTaskData.downloadedSize;
                        totalSize1 = downloadingTaskData.speed;
                        speed5 = downloadingTaskData.percentage;
                        taskId4 = taskId3;
                        super.onStatistics(taskId5, totalSize2, totalDownloadedSize4, totalSize1, speed5);
                        newSpeed1 = actualDownloadedSize;
                    } else {
                        newSpeed1 = actualDownloadedSize;
                        taskId4 = taskId3;
                    }

                    // The reported size must not exceed the actual size; if it does, it is re-sent
                    // lowered to the actual size and the arithmetic below starts from there.
                    // Example: database 30 MB with actual 25 MB is re-sent as 25 MB.
                    if (downloadingTaskData.downloadedSize > newSpeed1) {
                        LOGGER.debug(e_2.a(taskId4,
                                "UpdateTask, downloadSizeInDb > actualDownloadedSize, change downloadSizeInDb = actualDownloadedSize  , id: ",
                                ", actualDownloadedSize: ").append(StringUtils.formatBytes(1, newSpeed1))
                                .append(", downloadSizeInDB: ")
                                .append(StringUtils.formatBytes(1, downloadingTaskData.downloadedSize)).toString());
                        totalSize1 = downloadingTaskData.totalSize;
                        newDownloadedSize = downloadingTaskData.speed;
                        speed5 = downloadingTaskData.percentage;
                        super.onStatistics(taskId4, totalSize1, newSpeed1, newDownloadedSize, speed5);
                        totalDownloadedSize4 = newSpeed1;
                        totalDownloadedSize = newSpeed1;
                    } else {
                        totalDownloadedSize4 = newSpeed1;
                    }

                    Logger2 logger = LOGGER;
                    long newSpeed;

                    // Once the actual download is complete the pace comes from the averaged
                    // samples; otherwise it is the last real speed stored by onStatistics.
                    if (DownloadPrefs.getTaskState(context2, taskId4) == 13) {
                        long averageSpeed = 0;
                        synchronized (speedStates) {
                        TaskSpeedState speedState = (TaskSpeedState) speedStates.get(taskId4);
                        if (speedState != null && speedState.speedSamples.size() != 0) {
                            ArrayList samples = speedState.speedSamples;
                            int endIndex = samples.size() - 1;
                            int startIndex;
                            // With enough samples, leave out the oldest and the two newest
                            if (samples.size() >= 6 && DownloadPrefs.getTaskState(context2, taskId4) == 13) {
                                endIndex = samples.size() - 3;
                                startIndex = 1;
                            } else {
                                startIndex = 0;
                            }
                            TagMatcher.appendAndLog(new StringBuilder("SpeedList, size: ").append(samples.size())
                                    .append(", startIndex: ").append(startIndex).append(", endIndex: "), endIndex, logger);
                            int count = 0;
                            long sum = 0;
                            for (int index = startIndex; index <= endIndex; index++) {
                                sum = (Long) samples.get(index) + sum;
                                Logger2.checkNotNull(samples.get(index));
                                count++;
                            }
                            averageSpeed = sum / count;
                            if (DownloadPrefs.getTaskState(context2, taskId4) == 13) {
                                // Random factor in [0.8, 1.2): an average of 1,000,000 B/s becomes
                                // something from 800,000 up to just under 1,200,000.
                                averageSpeed = (long) (averageSpeed * (new Random().nextDouble() * 0.4 + 0.8));
                            }
                            // Persisted so a later tick with no samples in memory can reuse the
                            // last average.
                            String averageKey = KeyBuilder.build(taskId4, "latest_average_download_speed_");
                            SharedPreferences sharedPreferences = context2.getSharedPreferences("speed_limit_config", 0);
                            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                            if (editor != null) {
                                editor.putLong(averageKey, averageSpeed);
                                editor.apply();
                            }
                        }
                        }

                        // Zero means this task had no samples in memory. The last stored average
                        // is reused, and failing that a value around 1,048,576 B/s scaled by the
                        // same 0.8 to 1.2 factor.
                        if (averageSpeed > 0) {
                            String averageKey = KeyBuilder.build(taskId4, "latest_average_download_speed_");
                            SharedPreferences sharedPreferences = context2.getSharedPreferences("speed_limit_config", 0);
                            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                            if (editor != null) {
                                editor.putLong(averageKey, averageSpeed);
                                editor.apply();
                            }
                        } else {
                            String averageKey = KeyBuilder.build(taskId4, "latest_average_download_speed_");
                            SharedPreferences sharedPreferences = context2.getSharedPreferences("speed_limit_config", 0);
                            long savedSpeed = sharedPreferences == null ? 0L : sharedPreferences.getLong(averageKey, 0L);
                            if (savedSpeed > 0) {
                                averageSpeed = savedSpeed;
                            } else {
                                averageSpeed = (long) ((new Random().nextDouble() * 0.4 + 0.8) * 1.048576E06);
                            }
                        }

                        // Floor: any pace under 512,000 B/s is replaced by 512,000 scaled by 0.8
                        // to 1.2, so 409,600 up to just under 614,400 B/s.
                        if (averageSpeed < 512000L) {
                            logger.debug("actual < 250K, random a speed around 300K");
                            averageSpeed = (long) ((new Random().nextDouble() * 0.4 + 0.8) * 512000.0);
                        }
                        logger.debug("getLatestAverageActualSpeed: " + StringUtils.formatBytes(1, averageSpeed) + "/s");
                        newSpeed = averageSpeed;
                    } else {
                        // Written by onStatistics on every real report and reset to 0 by
                        // onComplete.
                        String speedKey = KeyBuilder.build(taskId4, "actual_download_speed_");
                        SharedPreferences sharedPreferences = context2.getSharedPreferences("speed_limit_config", 0);
                        newSpeed = sharedPreferences == null ? 0L : sharedPreferences.getLong(speedKey, 0L);
                        logger.debug("get last task download speed: " + StringUtils.formatBytes(1, newSpeed) + "/s");
                    }

                    // Negative or missing stored speeds become 0.
                    if (newSpeed <= 0) {
                        newSpeed = 0;
                    }

                    // If the chosen speed equals the last reported one it is jittered by the same
                    // factor, so the reported speed keeps moving between ticks.
                    if (newSpeed == downloadingTaskData.speed) {
                        LOGGER.debug("DownloadSpeed not changed. Random value to let to dance");
                        newSpeed = (long) (newSpeed * (new Random().nextDouble() * 0.4 + 0.8));
                    }

                    Logger2 logger3 = LOGGER;

                    StringBuilder stringBuilder6 = e_2.a(taskId4, "UpdateTask, id: ", ", actualDownloadedSize: ");
                    stringBuilder6.append(StringUtils.formatBytes(1, totalDownloadedSize4));
                    stringBuilder6.append(", downloadSizeInDB: ");
                    stringBuilder6.append(StringUtils.formatBytes(1, totalDownloadedSize));

                    logger3.debug(stringBuilder6.toString());

                    long newDownloadedSize2;
                    // Advance by one tick's worth at the chosen speed, capped at the actual size.
                    // Example: reported 10 MB, actual 12 MB, speed 1 MB/s gives 11 MB; a speed of
                    // 3 MB/s would be capped to 12 MB.
                    if (totalDownloadedSize < totalDownloadedSize4) {
                        newDownloadedSize2 = totalDownloadedSize + newSpeed;

                        if (newDownloadedSize2 > totalDownloadedSize4) {
                            newDownloadedSize2 = totalDownloadedSize4;
                        }
                    } else {
                        ErrorLogger.log("UpdateTask, No more downloaded size consumed, id: ", taskId4, logger3);
                        newDownloadedSize2 = 0;
                    }

                    // The 0 from the else branch is lifted back to the reported size here, so the
                    // reported size never moves backwards.
                    if (newDownloadedSize2 < totalDownloadedSize) {
                        newDownloadedSize2 = totalDownloadedSize;
                    }

                    LOGGER.debug("newDownloadSize:" + StringUtils.formatBytes(1, newDownloadedSize2));

                    long speed;

                    if (newSpeed < 0) {
                        speed = 0;
                    } else {
                        speed = newSpeed;
                    }

                    long totalDownloadedSize3 = downloadingTaskData.totalSize;

                    long newDownloadedSize3 = newDownloadedSize2;

                    // Clamping to the total keeps the percentage at or below 100; with a
                    // non-positive total the percentage is 0.
                    if (newDownloadedSize3 > totalDownloadedSize3) {
                        newDownloadedSize3 = totalDownloadedSize3;
                    }

                    long newPercentage;

                    if (totalDownloadedSize3 > 0) {
                        // Integer division truncates: 999 of 1000 bytes gives 99, so 100 only
                        // appears when the full total is reported.
                        newPercentage = newDownloadedSize3 * 100 / totalDownloadedSize3;
                    } else {
                        newPercentage = 0;
                    }

                    // Nothing changed from the database values, so instead of statistics the
                    // held-back events are forwarded.
                    if (downloadingTaskData.downloadedSize == newDownloadedSize3
                            && downloadingTaskData.speed == speed
                            && downloadingTaskData.percentage == newPercentage) {
                        Logger2 logger23 = LOGGER;

                        StringBuilder stringBuilder8 = e_2.a(taskId4, "UpdateTask, not change!, taskId: ", ", totalSize: ");
                        stringBuilder8.append(StringUtils.formatBytes(1, downloadingTaskData.totalSize));
                        stringBuilder8.append(", downloadedSize: ");
                        stringBuilder8.append(StringUtils.formatBytes(1, newDownloadedSize3));
                        stringBuilder8.append(", speed: ");
                        stringBuilder8.append(StringUtils.formatBytes(1, speed));
                        stringBuilder8.append("/s");
                        stringBuilder8.append(", percentage: ");
                        stringBuilder8.append(newPercentage);
                        stringBuilder8.append("%");

                        logger23.debug(stringBuilder8.toString());

                        // Covers a task whose reported size is still 0 while the actual state is
                        // complete: statistics jump to totalSize at 100 percent before onComplete.
                        if (lastState == 13 && newDownloadedSize3 == 0
                                && newPercentage == 0L) {
                            logger23.debug("No newDownloadedSize and no newPercentage and actual state is complete. Force to complete");
                            super.onStatistics(taskId4, downloadingTaskData.totalSize, downloadingTaskData.totalSize,
                                    0L, 100L);
                            super.onComplete(taskId4);
                        }

                        // State 3 replays pre-processing; state 12 replays post-processing with
                        // the stored processType, skipped when the id has no TaskSpeedState.
                        if (lastState == 3) {
                            super.startPreProcessing(taskId4);
                        } else {
                            TaskSpeedState temp10 = (TaskSpeedState) speedStates.get(downloadingTaskData.taskId);
                            if (lastState == 12) {
                                if (temp10 != null) {
                                    super.updateProcessingProgress(temp10.processType, taskId4);
                                }
                            }
                        }

                        continue;
                    }

                    // Normal path: forward the paced size, speed and percentage; the next tick
                    // starts from whatever the database then holds.
                    super.onStatistics(taskId4, totalDownloadedSize3, newDownloadedSize3, speed, newPercentage);

                    Logger2 logger2 = LOGGER;

                    StringBuilder stringBuilder7 = e_2.a(taskId4, "UpdateTask, taskId: ", ", totalSize: ");
                    stringBuilder7.append(StringUtils.formatBytes(1, downloadingTaskData.totalSize));
                    stringBuilder7.append(", downloadedSize: ");
                    stringBuilder7.append(StringUtils.formatBytes(1, newDownloadedSize3));
                    stringBuilder7.append(", speed: ");
                    stringBuilder7.append(StringUtils.formatBytes(1, speed));
                    stringBuilder7.append("/s");
                    stringBuilder7.append(", percentage: ");
                    stringBuilder7.append(newPercentage);
                    stringBuilder7.append("%");

                    logger2.debug(stringBuilder7.toString());
                } else {
                    LOGGER.debug("UpdateTask, Task not active and not resuming, pass, id: " + taskId);
                }
            }
        }

        // With no task handled as active this tick the timer cancels itself; onStatistics,
        // updateProcessingProgress or resumeTask start it again.
        if (!activeTasks) {
            stopUpdate();
        }
    }

    /**
     * Runs the system ping once (-c 1) and treats exit status 0 as reachable. waitFor blocks the
     * caller until ping exits. Any exception, such as interruption or a failed exec, is logged and
     * yields false, and the process is destroyed in every case.
     */
    public static boolean pingHost(String host) {
        boolean isPingSuccess = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", host});
            isPingSuccess = (process.waitFor() == 0);
        } catch (Exception e) {
            LOGGER.error("Network is not access.", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return isPingSuccess;
    }

    /**
     * Entry point for real progress. It records samples and stored actual values first, then
     * decides between passing the values straight to the base class and leaving them for the timer
     * to pace. Missing database data aborts before anything is recorded.
     */
    @Override
    public void onStatistics(long taskId, long totalSize, long downloadedSize,
                             long speed, long percentage) {

        Logger2 logger = LOGGER;
        logger.debug(e_2.a(taskId, "onProgressUpdate, mSpeedLimitEnabled: false, id: ", ", totalSize:")
                .append(StringUtils.formatBytes(1, totalSize)).append(", downloadedSize: ")
                .append(StringUtils.formatBytes(1, downloadedSize)).append(", speed: ")
                .append(StringUtils.formatBytes(1, speed)).append("/s, percentage: ").append(percentage)
                .append("%").toString());

        DownloadTaskManager fileDownloadTask = DownloadTaskManager.getInstance(context2);
        Long id = taskId;
        DownloadingTaskData downloadingTaskData = fileDownloadTask.taskManager.getTaskData(id);
        if (downloadingTaskData == null) {
            ErrorLogger.log("onProgressUpdate, failed to get DownloadingTaskData from id: ", taskId, logger);
            return;
        }

        // A downloaded size above the stated total raises the total to match, so the stored actual
        // size never exceeds the total passed on.
        if (totalSize < downloadedSize) {
            totalSize = downloadedSize;
        }

        synchronized (speedStates) {
            TaskSpeedState state = (TaskSpeedState) speedStates.get(taskId);
            if (state == null) {
                state = new TaskSpeedState();
                speedStates.put(taskId, state);
            }

            // Percentage rate since the previous call, in points per second. Example: 40% to 46%
            // over 3000 ms gives 6 / 3.0 = 2.0. Calls with no elapsed time or no gain add no
            // sample.
            if (state.lastPercentageTime > 0) {
                long l = SystemClock.elapsedRealtime() - state.lastPercentageTime;
                long percentageChanged = percentage - state.lastPercentage;

                if (l > 0 && percentageChanged > 0) {
                    float floatPerLongs = (float) percentageChanged / (l / 1000.0f);
                    logger.debug("setActualTaskDownloadedPercentageSpeed, id: " + taskId + ", PercentageSpeed: " + percentageChanged + "percentageChanged:" + percentageChanged + ", interval:" + l);
                    String percentageSpeedKey = "actual_download_percentage_speed_" + taskId;
                    SharedPreferences sharedPreferences = context2.getSharedPreferences("speed_limit_config", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putFloat(percentageSpeedKey, floatPerLongs);
                        editor.apply();
                    }
                    state.percentageSamples.add(floatPerLongs);
                    if (state.percentageSamples.size() > 10) {
                        state.percentageSamples.remove(0);
                    }
                }
            }

            // The reference point moves on every call, so each rate compares consecutive calls.
            state.lastPercentageTime = SystemClock.elapsedRealtime();
            state.lastPercentage = percentage;
        }

        synchronized (speedStates) {
            TaskSpeedState state = (TaskSpeedState) speedStates.get(taskId);
            if (state == null) {
                state = new TaskSpeedState();
                speedStates.put(taskId, state);
            }

            // Samples are limited to one per 1000 ms however often the downloader reports, so the
            // ten-entry window spans roughly ten seconds.
            if (state.lastSpeedTime <= 0
                    || SystemClock.elapsedRealtime() - state.lastSpeedTime >= 1000L) {
                state.speedSamples.add(speed);
                if (state.speedSamples.size() > 10) {
                    state.speedSamples.remove(0);
                }
                state.lastSpeedTime = SystemClock.elapsedRealtime();
                logger.debug("updateSpeedList, add speed: " + StringUtils.formatBytes(1, speed) + "/s");
            }
        }

        // Latest real percentage and speed per task; updateAllTasks reads the speed key while the
        // actual download is not yet complete.
        String percentageKey = KeyBuilder.build(taskId, "actual_download_percentage_");
        SharedPreferences sharedPreferences = context2.getSharedPreferences("speed_limit_config", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putLong(percentageKey, percentage);
            editor.apply();
        }

        String speedKey = KeyBuilder.build(taskId, "actual_download_speed_");
        SharedPreferences sharedPreferences2 = context2.getSharedPreferences("speed_limit_config", 0);
        SharedPreferences.Editor editor2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
        if (editor2 != null) {
            editor2.putLong(speedKey, speed);
            editor2.apply();
        }

        // This stored size is the ceiling that updateAllTasks paces the reported size toward.
        DownloadPrefs.saveActualDownloadSize(context2, taskId, downloadedSize);

        // A total that differs from the database, including one raised above, goes to
        // onSpeedUpdate.
        if (downloadingTaskData.totalSize != totalSize) {
            onSpeedUpdate(taskId, totalSize);
        }

        // A task whose id is not in the list counts as not limited in shouldSkipSpeedLimit and
        // goes straight to the base class.
        boolean contains = DownloadPrefs.getTaskIds(context2).contains(taskId);
        if (shouldSkipSpeedLimit(downloadingTaskData)) {
            logger.debug("call super.onProgressUpdate");
            super.onStatistics(taskId, totalSize, downloadedSize, speed, percentage);
            return;
        }

        if (!contains) {
            ArrayList ids = DownloadPrefs.getTaskIds(context2);
            if (!ids.contains(taskId)) {
                ids.add(taskId);
                DownloadPrefs.saveTaskIds(context2, ids);
            }
        }

        // timer is read under this object's monitor to match startUpdate, which also returns early
        // if already started.
        boolean started;
        synchronized (this) {
            started = timer != null;
        }
        if (!started) {
            logger.debug("Schedule task not started yet, start now");
            startUpdate();
        }
    }

    /**
     * Records post-processing as state 12 along with its process value. It forwards to the base
     * class at once only when the task is exempt or unlisted, or when the reported size has
     * already reached the actual size; otherwise updateAllTasks replays it once reported progress
     * stops changing.
     */
    @Override
    public void updateProcessingProgress(int process, long taskId) {
        Logger2 logger = LOGGER;
        logger.debug("onPostProcessing, mSpeedLimitEnabled: false,id: " + taskId + ", process: " + process);
        DownloadTaskManager fileDownloadTask = DownloadTaskManager.getInstance(context2);
        Long id = taskId;
        DownloadingTaskData downloadingTaskData = fileDownloadTask.taskManager.getTaskData(id);
        if (downloadingTaskData == null) {
            ErrorLogger.log("onPostProcessing, failed to get DownloadingTaskData from id: ", taskId, logger);
            return;
        }

        // A late event must not overwrite state 13, which would take the task out of the lastState
        // 13 completion checks in updateAllTasks.
        if (DownloadPrefs.getTaskState(context2, taskId) == 13) {
            logger.debug("Already state complete, skip onPostProcessing event");
            return;
        }

        DownloadPrefs.saveTaskState(context2, 12, taskId);

        synchronized (speedStates) {
            TaskSpeedState state = (TaskSpeedState) speedStates.get(taskId);
            if (state == null) {
                state = new TaskSpeedState();
                speedStates.put(taskId, state);
            }
            state.processType = process;
        }

        if (shouldSkipSpeedLimit(downloadingTaskData)) {
            logger.debug("call super.onPostProcessing");
            super.updateProcessingProgress(process, taskId);
            return;
        }

        boolean started;
        synchronized (this) {
            started = timer != null;
        }
        if (!started) {
            logger.debug("Schedule task not started yet, start now");
            startUpdate();
        }

        if (downloadingTaskData.downloadedSize
                >= DownloadPrefs.getActualDownloadSize(context2,
                taskId)) {
            logger.debug("No more downloaded size to consume, just call onPostProcessing");
            super.updateProcessingProgress(process, taskId);
        }
    }

    /**
     * Same holding scheme as post-processing but with state 3, and it does not start the timer, so
     * a held event relies on the timer already running.
     */
    @Override
    public void startPreProcessing(long taskId) {
        Logger2 logger = LOGGER;
        ErrorLogger.log("onPreProcessing, mSpeedLimitEnabled: false, id: ", taskId, logger);
        DownloadTaskManager fileDownloadTask = DownloadTaskManager.getInstance(context2);
        Long id = taskId;
        DownloadingTaskData downloadingTaskData = fileDownloadTask.taskManager.getTaskData(id);
        if (downloadingTaskData == null) {
            ErrorLogger.log("onPreProcessing, failed to get DownloadingTaskData from id: ", taskId, logger);
            return;
        }

        if (DownloadPrefs.getTaskState(context2, taskId) == 13) {
            logger.debug("Already state complete, skip onPreProcessing event");
            return;
        }

        DownloadPrefs.saveTaskState(context2, 3, taskId);

        if (shouldSkipSpeedLimit(downloadingTaskData)) {
            logger.debug("call super.onPreProcessing");
            super.startPreProcessing(taskId);
            return;
        }

        if (downloadingTaskData.downloadedSize
                >= DownloadPrefs.getActualDownloadSize(context2,
                taskId)) {
            logger.debug("No more downloaded size to consume, just call onPreProcessing");
            super.startPreProcessing(taskId);
        }
    }

    /**
     * Marks the actual download complete: state 13, percentage 100, speed 0, and actual size equal
     * to the database total. Only exempt or unlisted tasks complete immediately and are cleaned
     * up. A limited task keeps being paced by updateAllTasks, which calls the base onComplete when
     * the reported size catches up.
     */
    @Override
    public void onComplete(long taskId) {
        Logger2 logger = LOGGER;

        ErrorLogger.log("onComplete, mSpeedLimitEnabled: false, id: ", taskId, logger);

        DownloadTaskManager fileDownloadTask = DownloadTaskManager.getInstance(context2);
        Long id = taskId;
        DownloadingTaskData downloadingTaskData = fileDownloadTask.taskManager.getTaskData(id);
        if (downloadingTaskData == null) {
            ErrorLogger.log("onComplete, failed to get DownloadingTaskData from id: ", taskId, logger);
            return;
        }

        DownloadPrefs.saveTaskState(context2, 13, taskId);

        String percentageKey = "actual_download_percentage_" + taskId;
        SharedPreferences sharedPreferences = context2.getSharedPreferences("speed_limit_config", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putLong(percentageKey, 100L);
            editor.apply();
        }

        String speedKey = KeyBuilder.build(taskId, "actual_download_speed_");
        SharedPreferences sharedPreferences2 = context2.getSharedPreferences("speed_limit_config", 0);
        SharedPreferences.Editor editor2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
        if (editor2 != null) {
            editor2.putLong(speedKey, 0L);
            editor2.apply();
        }

        // Setting the actual size to the total lets pacing run up to the full size even if the
        // last progress report fell short of it.
        if (DownloadPrefs.getActualDownloadSize(context2, taskId)
                != downloadingTaskData.totalSize) {
            DownloadPrefs.saveActualDownloadSize(context2, taskId,
                    downloadingTaskData.totalSize);
        }

        if (shouldSkipSpeedLimit(downloadingTaskData)) {
            logger.debug("call super.onComplete");
            super.onComplete(taskId);
            removeTask(taskId);
        }
    }

    /**
     * Forgets a task: its in-memory samples, its id in the persisted list (saved only if it was
     * there) and its six per-task keys. Called on both completion paths and for ids missing from
     * the database.
     */
    public void removeTask(long taskId) {
        synchronized (speedStates) {
            speedStates.remove(taskId);
        }

        ArrayList ids = DownloadPrefs.getTaskIds(context2);
        if (ids.remove(taskId)) {
            DownloadPrefs.saveTaskIds(context2, ids);
        }

        DownloadPrefs.config.remove(context2, "actual_download_size_" + taskId);
        DownloadPrefs.config.remove(context2, "download_task_state_" + taskId);
        DownloadPrefs.config.remove(context2, "actual_download_percentage_" + taskId);
        DownloadPrefs.config.remove(context2, "actual_download_percentage_speed_" + taskId);
        DownloadPrefs.config.remove(context2, "actual_download_speed_" + taskId);
        DownloadPrefs.config.remove(context2, "latest_average_download_speed_" + taskId);
    }

    /**
     * Returns true when this callback handles the resume itself: a task whose actual download is
     * complete either finishes at once if no longer listed, or has its pacing restarted. False
     * tells the caller to resume the real download.
     */
    public boolean resumeTask(long taskId) {
        int state = DownloadPrefs.getTaskState(context2, taskId);
        String message = e_2.a(taskId, "resumeTask, id:", ", state: ").append(n_2.f(state)).toString();
        Logger2 logger = LOGGER;

        logger.debug(message);

        if (state == 13) {
            ArrayList ids = DownloadPrefs.getTaskIds(context2);
            if (!ids.contains(taskId)) {
                LOGGER.debug("Already DownloadComplete, Not contain task info, just call onComplete");
                super.onComplete(taskId);
                return true;
            }

            startUpdate();
            LOGGER.debug("Already DownloadComplete, start update");
            return true;
        }

        LOGGER.debug("Not complete, just let real task resume");
        return false;
    }

    /**
     * A task is limited only when its type is not exempt and its id is in the persisted list.
     */
    public boolean shouldSkipSpeedLimit(DownloadingTaskData downloadingTaskData) {
        if (TaskTypeUtils.isSpeedLimitExempt(downloadingTaskData.taskType)) {
            return true;
        }

        ArrayList ids = DownloadPrefs.getTaskIds(context2);
        return !ids.contains(downloadingTaskData.taskId);
    }

    /**
     * Idempotent. The first run is immediate (delay 0), then every 1000 ms at fixed rate, so
     * delayed runs are followed by catch-up runs.
     */
    public synchronized void startUpdate() {
        LOGGER.debug("startUpdate");

        if (timer != null) {
            LOGGER.debug("Already started.");
            return;
        }

        timer = new Timer();
        timer.scheduleAtFixedRate(new DownloadInfoUpdateTask(), 0L, 1000L);
    }

    /**
     * Can be called repeatedly and from inside the running timer task; Timer.cancel lets the
     * current run finish, and clearing the field lets startUpdate create a fresh Timer.
     */
    public synchronized void stopUpdate() {
        LOGGER.debug("stopUpdate");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
