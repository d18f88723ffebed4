/*
 * Runs one of three jobs on whatever thread executes it, chosen by the type given at construction,
 * with both arguments cast to that job's types. Type 0 forces a highest-priority send of queued
 * crash reports and then releases a waiting latch. Type 1 registers download entries, records
 * analytics, and starts each new task, either by copying an existing pre-downloaded file or by
 * handing the task to the download manager. Any other type passes search results to the
 * presenter's view if one is attached.
 */
package app.background;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.download.SpeedLimitDownloadCallback;

import app.callbacks.OrientationLog;

import app.tracking.EventTracker;

import app.download2.DownloadTaskManager;

import download.DownloadManager2;

import app.downloadtask.CancellableTask;

import app.mvp.BasePresenter;

import app.presenter.view.DownloadListView;

import app.settings2.AppPrefs;

import app.util.FileUtils;
import app.util.MediaTypeUtils;
import app.util.StringUtils;

import analytics.AnalyticsLogger;
import analytics.TextBuilders;

import transport.EventTransport;
import transport.SendPriority;

import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.business.shortcut.domain.presenter.SearchShortcutPresenter;

import common.Logger2;
import core.DownloadConfig;
import common.AppContextHolder;

import transportcore.DefaultTransport;
import transportcore.SendContext;
import transportcore.SendRuntime;

import transportlog.LogTags;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import logging.ErrorLogger;

import prefs.PreferenceStore;

import config.ConfigManager;

import crashmodel.CrashReport;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the switch branch; 0 and 1 are matched explicitly and every other value takes the
     * default branch.
     */
    public final int type;
    /**
     * The meaning of arg1 and arg2 depends on type, and a mismatch surfaces as a
     * ClassCastException at the cast in run.
     */
    public final Object arg1;
    public final Object arg2;

    public TaskDispatchRunnable(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (type) {
            case 0:
                ReportSendQueue reportSendQueue = (ReportSendQueue) arg1;
                CountDownLatch countDownLatch = (CountDownLatch) arg2;
                try {
                    EventTransport<CrashReport> transport = reportSendQueue.transport;
                    SendPriority priority = SendPriority.HIGHEST;
                    // Only a DefaultTransport exposes a send context that can be re-prioritised;
                    // any other transport is only logged at warning level (5 is Log.WARN).
                    if (transport instanceof DefaultTransport) {
                        // withPriority gives the context HIGHEST priority, and the uploader sends
                        // under that priority.
                        SendContext sendContext = ((DefaultTransport) transport).sendContext.withPriority(priority);
                        SendRuntime.getInstance().uploader.upload(sendContext, 1);
                    } else {
                        String tag = LogTags.tag("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception unused) {
                }
                // Counting down after the try block releases the waiter even when the upload
                // failed; otherwise it would block until its own timeout.
                countDownLatch.countDown();
                return;
            case 1:
                DownloadTaskManager downloadTaskManager = (DownloadTaskManager) arg1;
                // Holds DownloadEntryData items, and each is registered in order.
                List list = (List) arg2;
                Context context = downloadTaskManager.context;
                ArrayList<Long> newarray = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DownloadEntryData downloadEntryData = (DownloadEntryData) list.get(i);
                    // A positive return is the new task's id; other values are not started below,
                    // but the analytics for the entry still run.
                    long j = downloadTaskManager.addTask(downloadEntryData);
                    if (j > 0) {
                        newarray.add(Long.valueOf(j));
                    }
                    String durationInterval = StringUtils.describeDurationRange(downloadEntryData.duration);
                    // Only video entries produce creation analytics.
                    if (MediaTypeUtils.isVideo(downloadEntryData.mimeType)) {
                        ConfigManager configManager = ConfigManager.getInstance();
                        String web_url = downloadEntryData.webUrl;
                        String host = StringUtils.getHost2(web_url);
                        int quality = downloadEntryData.quality;
                        int source = downloadEntryData.source;
                        configManager.getClass();
                        Logger2 logger = ConfigManager.LOG;
                        StringBuilder sb = TextBuilders.concat("createDownloadTask. web_url = ", web_url, ". host = ", host, ". quality = ");
                        OrientationLog.appendValues(quality, source, ". source = ", ". duration_interval = ", sb);
                        androidx.fragment.app.o_2.c(sb, durationInterval, logger);
                        // A URL ending in the bundled guide page counts as a navigation download
                        // and sends navigation_download_create instead of the normal creation
                        // event.
                        if (web_url != null && web_url.endsWith("file:///android_asset/guide/index.html")) {
                            logger.debug("sendNavigationTryDownload");
                            EventTracker.getInstance().trackEvent("navigation_download_create", null);
                            logger.debug("navigationUrl. Needn't send event");
                        } else {
                            EventTracker eventTracker = EventTracker.getInstance();
                            HashMap<String, Object> hashMap = new HashMap<>();
                            // Url and host go through defaultIfEmpty with "" as the default,
                            // quality is stored as a boxed int, and source as its decimal string.
                            hashMap.put("web_url", StringUtils.defaultIfEmpty(web_url, ""));
                            hashMap.put("web_url_host", StringUtils.defaultIfEmpty(host, ""));
                            hashMap.put("quality", quality);
                            hashMap.put("interval", durationInterval);
                            hashMap.put("source", String.valueOf(source));
                            eventTracker.trackEvent("download_video_create_v2", hashMap);
                        }
                    }
                }
                // With no newly created ids, no task is started, onTasksStarted is not called and
                // the first-download flag stays unchanged.
                if (!newarray.isEmpty()) {
                    Iterator<Long> it = newarray.iterator();
                    while (it.hasNext()) {
                        long longValue = it.next().longValue();
                        Logger2 logger2 = DownloadTaskManager.LOG;
                        ErrorLogger.logWithValue("startTask:", longValue, logger2);
                        // The stored task may be null for an id, and the start event below is
                        // still sent in that case.
                        DownloadingTaskData downloadTaskData = downloadTaskManager.taskStore.getById(longValue);
                        ConfigManager.getInstance().getClass();
                        ConfigManager.LOG.debug("videoDownloadStart");
                        String str;
                        // download_start is tracked for every id, with an empty host when the task
                        // is missing, its URL is empty or no host can be extracted.
                        if (downloadTaskData != null && !TextUtils.isEmpty(downloadTaskData.webUrl) && !TextUtils.isEmpty(str = StringUtils.getHost2(downloadTaskData.webUrl))) {
                            AnalyticsLogger.trackWithParam("host", str, EventTracker.getInstance(), "download_start");
                        } else {
                            AnalyticsLogger.trackWithParam("host", "", EventTracker.getInstance(), "download_start");
                        }
                        if (downloadTaskData == null) {
                            continue;
                        }
                        SpeedLimitDownloadCallback speedLimitDownloadCallback = downloadTaskManager.callback;
                        // When a pre-downloaded file exists, it is copied into place and the task
                        // is completed without downloading.
                        if (!TextUtils.isEmpty(downloadTaskData.preDownloadPath)) {
                            File file = new File(downloadTaskData.preDownloadPath);
                            if (file.exists()) {
                                File file2 = new File(downloadTaskData.savePath);
                                // An existing file at the save path is kept; a non-conflicting
                                // name is chosen and the callback is told the new path.
                                if (file2.exists()) {
                                    file2 = FileUtils.getNonConflictingFile(file2);
                                    speedLimitDownloadCallback.onFilePathChanged(downloadTaskData.id, file2.getAbsolutePath());
                                }
                                // An already downloaded file is copied and reported as finished instead of downloading again.
                                try {
                                    FileUtils.copyFile(file, file2, false, null);
                                    long length = file2.length();
                                    CancellableTask cancellableTask = DownloadTaskManager.toTask(downloadTaskData);
                                    // The copied length is reported as both the downloaded and the
                                    // total size, with 100 as the last argument, before completion
                                    // is signalled.
                                    speedLimitDownloadCallback.onStatistics(cancellableTask.id, length, length, 0L, 100L);
                                    speedLimitDownloadCallback.onComplete(cancellableTask.id);
                                    androidx.fragment.app.o_2.c(new StringBuilder("Exist pre download path. Just copy and  call onComplete. Pre Download Path: "), downloadTaskData.preDownloadPath, logger2);
                                    // Skips the normal start so the completed task is not queued
                                    // again.
                                    continue;
                                } catch (IOException e) {
                                    // A failed copy is only logged, and the task falls through to
                                    // a normal download.
                                    logger2.error(null, e);
                                }
                            }
                        }
                        DownloadConfig config = AppContextHolder.config;
                        Logger2 prefsLog = AppPrefs.LOG;
                        CancellableTask cancellableTask2 = DownloadTaskManager.toTask(downloadTaskData);
                        DownloadManager2 downloadManager = downloadTaskManager.downloadManager;
                        downloadManager.getClass();
                        // m3u8 tasks start directly on the controller; all others are submitted to
                        // the download manager's task queue.
                        if (cancellableTask2.isM3u8) {
                            DownloadManager2.LOG.debug("start m3u8Url");
                            downloadManager.controller.startTask(cancellableTask2);
                        } else {
                            downloadManager.taskQueue.submit(cancellableTask2);
                        }
                        // Tasks that already have progress are logged as started; quality is
                        // stored as text, so an empty value becomes 0 and anything else is parsed
                        // with Integer.parseInt.
                        if (downloadTaskData.hasDownloadProgress()) {
                            String duration_interval = StringUtils.describeDurationRange(downloadTaskData.duration);
                            ConfigManager configManager2 = ConfigManager.getInstance();
                            String web_url2 = downloadTaskData.webUrl;
                            String host2 = StringUtils.getHost2(web_url2);
                            int quality2 = TextUtils.isEmpty(downloadTaskData.quality) ? 0 : Integer.parseInt(downloadTaskData.quality);
                            int source2 = downloadTaskData.source;
                            configManager2.getClass();
                            ConfigManager.logTaskStarted(quality2, source2, web_url2, host2, duration_interval);
                        }
                    }
                    // Called once after the whole batch, not per task.
                    downloadTaskManager.onTasksStarted();
                    PreferenceStore preferenceStore = AppPrefs.PREFS;
                    // The flag is written only on the first download, so later batches skip the
                    // write.
                    if (!preferenceStore.getBoolean(context, "has_ever_make_a_download", false)) {
                        preferenceStore.setBoolean(context, "has_ever_make_a_download", true);
                    }
                }
                return;
            default:
                // Handles every type other than 0 and 1.
                BasePresenter presenter = (SearchShortcutPresenter) arg1;
                ArrayList items = (ArrayList) arg2;
                Logger2 logger3 = SearchShortcutPresenter.LOG;
                DownloadListView listView = (DownloadListView) presenter.view;
                // With no attached view, the results are dropped.
                if (listView != null) {
                    Logger2 logger4 = SearchShortcutPresenter.LOG;
                    Looper myLooper = Looper.myLooper();
                    Looper mainLooper = Looper.getMainLooper();
                    boolean onMainLooper;
                    // The looper check is only logged, and showItems runs on the current thread
                    // whether or not it is the main thread.
                    if (myLooper == mainLooper) {
                        onMainLooper = true;
                    } else {
                        onMainLooper = false;
                    }
                    logger4.debug("showResult in mainLooper? " + onMainLooper);
                    listView.showItems(items);
                }
        }
    }
}
