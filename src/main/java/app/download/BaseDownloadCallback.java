/*
 * Receives download-engine callbacks keyed by task id and turns each one into changes on the
 * stored downloading-task record, usually followed by an event sent through
 * DownloadTaskManager.notifyEvent. Every handler that reads the task looks it up through the
 * manager's repository and returns early with a log line when it is missing. Most handlers also
 * ignore, or pause again, tasks whose stored state is already complete (13), pausing (6) or paused
 * (7). Writes go through the injected DownloadingTaskRepository, either through its helpers or by
 * updating the downloading_task row directly and then patching the cached task under the cache's
 * lock. On completion the task is copied into a downloaded-task record, side images are saved and
 * the downloading entry is removed; several handlers end by scheduling follow-up work with
 * AppContextHolder.runAsync.
 */
package app.download;

import textutil.SpannableUtils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import paths.PathJoiner;

import com.applovin.impl.adview.c0_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.download.model.DownloadingTaskData;

import common.AppContextHolder;
import core.DownloadConfig;
import common.Logger2;

import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;

import app.download.cache.DownloadTaskCache;

import database.DatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import logging.ErrorLogger;

import app.util2.ImageSizeReader;
import media.VideoUtils;

import network.AdSettings;

import prefs.PreferenceStore;

import app.dao.DownloadedTaskDao;
import repository.DownloadingTaskRepository;

import app.downloadtask.CancellableTask;

import app.settings2.AppPrefs;

import app.ads.loader.DownloadDirProvider;

import app.util.AndroidUtil;
import app.util.FileUtils;
import utils.MediaStoreUtils;
import utils.MimeTypeUtils;
import utils.TimeFormatter;

public class BaseDownloadCallback implements DownloadEventListener {

    public static final Logger2 logger = new Logger2("DownloaderCallbackImpl");

    /**
     * Receives the state, size, path and flag writes, while task lookups go through
     * taskManager.taskRepository instead.
     */
    public final DownloadingTaskRepository taskRepository;
    /**
     * Supplies task lookups, the pauseTask and markStorageChanged operations, and the download
     * manager used to pause errored tasks.
     */
    public final DownloadTaskManager taskManager;
    /**
     * Holds the application context, so this long-lived callback keeps no reference to the
     * caller's activity or service context.
     */
    public final Context context;
    /**
     * Shared instance whose database receives the finished-task record in onComplete.
     */
    public final DownloadedTaskController downloadedTaskController;

    public BaseDownloadCallback(Context context, DownloadTaskManager eventNotifier, DownloadingTaskRepository downloadTaskManager) {
        this.context = context.getApplicationContext();
        this.taskRepository = downloadTaskManager;
        new DownloadedTaskDao(context);
        this.taskManager = eventNotifier;
        this.downloadedTaskController = DownloadedTaskController.getInstance(context);
    }

    /**
     * Finalises a finished download: saves copies of the thumbnail and author icon, measures the
     * file, builds a downloaded-task record, drops the downloading entry, and updates unread and
     * notification bookkeeping. Failures while fetching side images or reading metadata are only
     * logged and do not stop completion.
     */
    @Override
    public void onComplete(long taskId) {
        ErrorLogger.logWithId("onComplete. Id:", taskId, logger);
        // Clears any pending failure-notification flag for this task, so a completed download is
        // not later reported as failed.
        AppPrefs.PREFS.remove(this.context, "should_show_download_fail_notification" + taskId);
        Context context = this.context;
        DownloadTaskManager downloadTaskManager = this.taskManager;
        // A missing record ends the callback before any file, database or preference work is done.
        DownloadingTaskData data = downloadTaskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        String filePath = data.filePath;
        // File.length returns 0 for a missing file, so an absent output records a total size of 0
        // instead of throwing.
        long length = new File(filePath).length();
        // Only http, https or bundled-asset URLs are fetched; an empty URL or any other scheme
        // leaves no thumbnail file.
        if (!TextUtils.isEmpty(data.thumbnailUrl) && (data.thumbnailUrl.startsWith("http://") || data.thumbnailUrl.startsWith("https://") || data.thumbnailUrl.startsWith("file:///android_asset"))) {
            // Named taskId_fileName, so task 42 saving clip.mp4 gives 42_clip.mp4 and tasks with
            // the same file name do not collide; a stale copy is deleted first.
            File file = new File(DownloadDirProvider.getThumbnailDir(context), taskId + "_" + data.fileName);
            if (file.exists()) {
                file.delete();
            }
            String thumbnailUrl = data.thumbnailUrl;
            String referer = data.referer;
            logger.info("saveThumbnailFile:" + thumbnailUrl);
            FileUtils.ensureParentDir(file);
            HashMap hashMap = new HashMap<>();
            hashMap.put("referer", referer);
            hashMap.put("user-agent", AdSettings.getUserAgent());
            // The image is fetched with the task's referer and the app's user agent as headers. A
            // null temporary path means nothing is copied and the thumbnail stays absent; a copy
            // IOException is only logged.
            String tempDownloadFile = AndroidUtil.downloadFileToCache(thumbnailUrl, hashMap);
            if (tempDownloadFile != null) {
                try {
                    FileUtils.copyFile(new File(tempDownloadFile), file);
                    logger.info("create thumbnail path " + file + ", tempDownloadFile: " + tempDownloadFile);
                } catch (IOException e) {
                    logger.error(null, e);
                }
            }
        }
        // Same URL filter and fetch-then-copy flow as the thumbnail, but the copy goes into the
        // .author directory under the data root, which is created here when missing.
        if (!TextUtils.isEmpty(data.authorIconUrl) && (data.authorIconUrl.startsWith("http://") || data.authorIconUrl.startsWith("https://") || data.authorIconUrl.startsWith("file:///android_asset"))) {
            String separator;
            File authorDir = new File(com.mbridge.msdk.advanced.manager.e_2.d(SpannableUtils.newBuilder(DownloadDirProvider.getDataRoot(context)),
                    separator = File.separator, ".author"));
            if (!authorDir.exists()) {
                authorDir.mkdirs();
            }
            File authorIconFile = new File(PathJoiner.join(DownloadDirProvider.getDataRoot(context), separator, ".author"), taskId + "_" + data.fileName);
            if (authorIconFile.exists()) {
                authorIconFile.delete();
            }
            String authorIconUrl = data.authorIconUrl;
            String authorReferer = data.referer;
            logger.info("saveAuthorIconFile:" + authorIconUrl);
            FileUtils.ensureParentDir(authorIconFile);
            HashMap hashMap2 = new HashMap<>();
            hashMap2.put("referer", authorReferer);
            hashMap2.put("user-agent", AdSettings.getUserAgent());
            String tempDownloadFile2 = AndroidUtil.downloadFileToCache(authorIconUrl, hashMap2);
            if (tempDownloadFile2 != null) {
                try {
                    FileUtils.copyFile(new File(tempDownloadFile2), authorIconFile);
                    logger.info("create author path " + authorIconFile + ", tempDownloadFile: " + tempDownloadFile2);
                } catch (IOException e2) {
                    logger.error(null, e2);
                }
            }
        }
        int width = 0;
        int height = 0;
        // Dimensions are read only for visual media types with a non-empty path; every other
        // download keeps width and height at 0.
        if (MimeTypeUtils.isVisualMedia(data.mimeType) && !TextUtils.isEmpty(filePath)) {
            ImageSizeReader.ImageSize size = ImageSizeReader.readImageSize(filePath);
            width = size.width;
            height = size.height;
        }
        String parseVideoDuration = null;
        // Duration is probed only for videos whose task has no duration yet, so a value supplied
        // earlier is kept.
        if (TextUtils.isEmpty(data.duration) && data.isVideo()) {
            Logger2 videoLogger = VideoUtils.logger;
            long durationMs;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    // 9 is the duration key, value in milliseconds
                    durationMs = Long.parseLong(retriever.extractMetadata(9));
                } finally {
                    retriever.release();
                }
            } catch (Exception e) {
                VideoUtils.logger.error("Failed to get video duration. Path: " + filePath, null);
                durationMs = -1L;
            }
            // Seconds are truncated and then one is added: 61500 ms gives 61 + 1 = 62 s, and an
            // exact 60000 ms gives 61 s.
            if (durationMs > 0L) {
                parseVideoDuration = TimeFormatter.formatDuration(durationMs / 1000L + 1L);
            }
        }
        // The measured values are written back onto the task object so that the copy below carries
        // them.
        data.totalSize = length;
        data.width = width;
        data.height = height;
        if (!TextUtils.isEmpty(parseVideoDuration)) {
            data.duration = parseVideoDuration;
        }
        // Builds the finished record field by field from the downloading task and stamps the
        // completion time with the current clock.
        DownloadedTaskData downloadTaskComplete = new DownloadedTaskData();
        downloadTaskComplete.downloadUrl = data.downloadUrl;
        downloadTaskComplete.webUrl = data.webUrl;
        downloadTaskComplete.displayName = data.getDisplayName();
        downloadTaskComplete.duration = data.duration;
        downloadTaskComplete.fileName = data.fileName;
        downloadTaskComplete.createTime = data.createTime;
        downloadTaskComplete.completeTime = System.currentTimeMillis();
        downloadTaskComplete.height = data.height;
        downloadTaskComplete.width = data.width;
        downloadTaskComplete.resolution = data.resolution;
        downloadTaskComplete.filePath = data.filePath;
        downloadTaskComplete.title = data.title;
        downloadTaskComplete.mimeType = data.mimeType;
        downloadTaskComplete.referer = data.referer;
        downloadTaskComplete.thumbnailUrl = data.thumbnailUrl;
        downloadTaskComplete.totalSize = data.totalSize;
        downloadTaskComplete.sourceSite = data.sourceSite;
        downloadTaskComplete.authorName = data.authorName;
        downloadTaskComplete.playlistId = data.playlistId;
        downloadTaskComplete.playlistName = data.playlistName;
        downloadTaskComplete.authorId = data.authorId;
        downloadTaskComplete.postUrl = data.postUrl;
        downloadTaskComplete.authorIconUrl = data.authorIconUrl;
        // The finished record is inserted before the downloading entry is removed. Its id is read
        // further down, after this insert, and is used for the unread list and the notification
        // task.
        this.downloadedTaskController.database.insert(downloadTaskComplete);
        downloadTaskManager.removeDownloadingTask(taskId);
        MediaStoreUtils.scanFile(context, null, data.filePath);
        // The onComplete event is broadcast only when completeTask returns true.
        boolean completed = this.taskRepository.completeTask(taskId);
        DownloadTaskManager.DownloadTaskEventType downloadTaskEventType = DownloadTaskManager.DownloadTaskEventType.onComplete;
        if (completed) {
            DownloadTaskManager.notifyEvent(taskId, downloadTaskEventType, null);
        }
        long downloadedId = downloadTaskComplete.id;
        // Adds the finished record's id to the new_unread_task_list preference; an id that is
        // already present is not added again.
        ArrayList unreadTaskList = AppPrefs.getIdList(context, "new_unread_task_list");
        if (!unreadTaskList.contains(Long.valueOf(downloadedId))) {
            ErrorLogger.logWithId("addUnreadTaskIntoNewUnreadTaskList, taskId:", downloadedId, AppPrefs.LOG);
            unreadTaskList.add(Long.valueOf(downloadedId));
            AppPrefs.setIdList(context, "new_unread_task_list", unreadTaskList);
        }
        // Only video downloads increase the unchecked-completion counter, set
        // should_show_download_complete_notification to 0 and post a DownloadNotificationTask that
        // carries the finished record's id through AppContextHolder.runAsync.
        if (data.isVideo()) {
            PreferenceStore preferenceStore = AppPrefs.PREFS;
            // Read, add one, write back: a stored count of 3 becomes 4, and a missing count is
            // read as 0 and stored as 1.
            preferenceStore.putInt(context, preferenceStore.getInt(context, 0, "download_complete_not_checked_count") + 1, "download_complete_not_checked_count");
            preferenceStore.putLong(context, "should_show_download_complete_notification", 0L);
            DownloadNotificationTask notifyTask = new DownloadNotificationTask(0, this, data);
            notifyTask.downloadedId = downloadedId;
            AppContextHolder.runAsync(notifyTask);
        }
    }

    /**
     * Records a failure. Missing or completed tasks are ignored, the stored path may be moved to
     * the current root, and a paused task is paused again. Otherwise the error code is stored with
     * state 10 and onError is broadcast.
     */
    @Override
    public final void onError(int errorCode, long taskId) {
        String str = "onError, id:" + taskId + ", errorCode:" + errorCode;
        Logger2 logger2 = logger;
        logger2.info(str);
        DownloadTaskManager downloadTaskManager = this.taskManager;
        DownloadingTaskData data = downloadTaskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger2.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.state == 13) {
            logger2.info("Already complete. Ignore");
            return;
        }
        String filePath = data.filePath;
        Context context = this.context;
        // Re-point the file path to the current download root when it is not on primary storage
        if (errorCode == 7 && filePath != null && !filePath.startsWith("/storage/emulated/0")) {
            File downloadRoot = DownloadDirProvider.getRootDir(AppPrefs.getDownloadLocation(context), context);
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                // Keeps only the last directory and the file name, so /mnt/sd/Movies/clip.mp4
                // becomes <download root>/Movies/clip.mp4; the task is also flagged through
                // markStorageChanged.
                String newPath = downloadRoot.getAbsolutePath() + File.separator + parentFile.getName() + File.separator + file.getName();
                downloadTaskManager.taskRepository.updateFilePath(data.id, newPath);
                downloadTaskManager.markStorageChanged(data.id, true);
            }
        }
        // A paused task (state 7) is paused again instead of being marked as failed, and by this
        // point the path rewrite above has already run. A pausing task (state 6) is not caught
        // here.
        if (data.state == 7) {
            ErrorLogger.logWithId("onError. Task already paused, pause again.  taskId: ", taskId, logger2);
            downloadTaskManager.pauseTask(taskId);
            return;
        }
        // With no connectivity the engine's code is replaced by 5, which the log calls
        // NetworkUnavailable, so the stored error reflects the network instead of the raw failure.
        if (!AndroidUtil.isNetworkAvailable(context)) {
            logger2.info("Network not available, change error code to NetworkUnavailable");
            errorCode = 5;
        }
        DownloadConfig downloadConfig = AppContextHolder.config;
        Logger2 prefsLogger = AppPrefs.LOG;
        // State 10 is written unconditionally, while the event fires only when the error-code
        // update succeeds and carries that code.
        data.errorCode = errorCode;
        this.taskRepository.updateState(10, taskId);
        if (downloadTaskManager.taskRepository.updateErrorCode(errorCode, taskId)) {
            DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.onError, Integer.valueOf(errorCode));
        }
    }

    /**
     * Marks the task paused (state 7) unless it is missing or already complete. The event depends
     * on the state update succeeding, but DelayedStopTask is scheduled either way.
     */
    @Override
    public final void onPaused(long taskId) {
        ErrorLogger.logWithId("onPaused, id:", taskId, logger);
        DownloadingTaskData data = this.taskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.state == 13) {
            ErrorLogger.logWithId("Already complete. Ignore onPaused callback. Id: ", taskId, logger);
            return;
        }
        boolean updated = this.taskRepository.updateState(7, taskId);
        if (updated) {
            DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.onPaused, null);
        }
        AppContextHolder.runAsync(new DelayedStopTask(this, taskId));
    }

    /**
     * Moves the task to state 4 and broadcasts Start. A task stored as pausing or paused (6 or 7)
     * is paused again instead. An audio task is left unchanged, but the pause check runs first, so
     * a paused audio task is still paused again.
     */
    @Override
    public final void onQueued(long taskId) {
        ErrorLogger.logWithId("onStartDownload, id:", taskId, logger);
        DownloadTaskManager downloadTaskManager = this.taskManager;
        DownloadingTaskData data = downloadTaskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.state != 7 && data.state != 6) {
            if (data.isAudio) {
                logger.info("Task data is audio, don't change state");
                return;
            }
            if (this.taskRepository.updateState(4, taskId)) {
                DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.Start, null);
            }
            return;
        }
        Logger2 logger2 = logger;
        ErrorLogger.logWithId("onStartDownload. Task already paused, pause again.  taskId: ", taskId, logger2);
        downloadTaskManager.pauseTask(taskId);
    }

    /**
     * Handles a reported total size; nothing happens when it equals the stored total. The total is
     * saved, and onTotalSizeAvailable is broadcast when that save succeeds.
     */
    @Override
    public final void onSpeedUpdate(long taskId, long totalSize) {
        Logger2 logger2 = logger;
        c0_2.b(com.google.android.gms.internal.ads.e_2.a(taskId, "onTotalSizeAvailable, id:", ", totalSize:"), totalSize, logger2);
        DownloadTaskManager downloadTaskManager = this.taskManager;
        DownloadingTaskData data = downloadTaskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger2.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.totalSize != totalSize) {
            if (this.taskRepository.updateTotalSize(taskId, totalSize)) {
                DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.onTotalSizeAvailable, Long.valueOf(totalSize));
            }
            // When more bytes are recorded as downloaded than the new total, downloaded_size is
            // clamped to the total in both the row and the cached task. For example, 1200
            // downloaded against a total of 1000 becomes 1000, followed by a ProgressChange event
            // carrying 1000.
            if (data.downloadedSize > totalSize) {
                DownloadingTaskRepository repository = this.taskRepository;
                DatabaseHelper databaseHelper = repository.dbHelper;
                ContentValues contentValues = new ContentValues();
                contentValues.put("downloaded_size", Long.valueOf(totalSize));
                boolean updated = databaseHelper.openHelper.getWritableDatabase()
                        .update("downloading_task", contentValues, "_id=?", new String[]{String.valueOf(taskId)}) > 0;
                if (updated) {
                    DownloadTaskCache taskCache = repository.taskCache;
                    // The cache is patched under its own lock and only after the row update
                    // succeeded, so the cached copy never holds a value the table lacks.
                    synchronized (taskCache) {
                        DownloadingTaskData cached = repository.taskCache.get(taskId);
                        if (cached != null) {
                            cached.downloadedSize = totalSize;
                        }
                    }
                }
                if (updated) {
                    DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.ProgressChange, Long.valueOf(totalSize));
                }
            }
        }
    }

    /**
     * Applies a progress report. Pausing or paused tasks are paused again through the manager, and
     * errored tasks (state 10) are paused directly in the download manager. Any other state that
     * is not 4 is moved to 4 before the numbers are stored.
     */
    @Override
    public void onStatistics(long taskId, long downloadSpeed, long totalSize, long totalDownloaded, long timeElapsed) {
        DownloadTaskManager downloadTaskManager = this.taskManager;
        DownloadingTaskData data = downloadTaskManager.taskRepository.getTask(taskId);
        Logger2 logger2 = logger;
        if (data == null) {
            logger2.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.state == 7 || data.state == 6) {
            ErrorLogger.logWithId("onProgressUpdate. Task already paused, pause again.  taskId: ", taskId, logger2);
            downloadTaskManager.pauseTask(taskId);
            return;
        }
        if (data.state == 10) {
            String str = "onProgressUpdate. Task is error, pause again.  taskId: " + taskId;
            logger2.info(str);
            CancellableTask request = DownloadTaskManager.toTask(data);
            downloadTaskManager.downloadManager.pauseDownload(request);
            return;
        }
        DownloadingTaskRepository repository = this.taskRepository;
        if (data.state != 4) {
            ErrorLogger.logWithId("onProgressUpdate. Task state is not downloading, update state to downloading.  taskId: ", taskId, logger2);
            repository.updateState(4, data.id);
        }
        DownloadConfig downloadConfig = AppContextHolder.config;
        Logger2 prefsLogger = AppPrefs.LOG;
        // A negative downloaded count is stored as 0.
        if (totalDownloaded < 0) {
            totalDownloaded = 0;
        }
        this.taskRepository.updateProgress(taskId, totalSize, totalDownloaded, timeElapsed);
        repository.updateTotalSize(taskId, downloadSpeed);
        DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.ProgressChange, Long.valueOf(timeElapsed));
        c0_2.b(com.google.android.gms.internal.ads.e_2.a(timeElapsed, "onProgressUpdate, ", ", taskId: "), taskId, logger2);
    }

    /**
     * Stores the engine's temporary file path in temp_file_path and in the cached task. No event
     * is broadcast, and an unknown task causes no write.
     */
    @Override
    public final void onWarning(long taskId, String tempFilePath) {
        if (this.taskManager.taskRepository.getTask(taskId) == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        DownloadingTaskRepository downloadTaskManager = this.taskRepository;
        DatabaseHelper databaseHelper = downloadTaskManager.dbHelper;
        ContentValues contentValues = new ContentValues();
        contentValues.put("temp_file_path", tempFilePath);
        String[] strArr = {String.valueOf(taskId)};
        boolean updated = databaseHelper.openHelper.getWritableDatabase().update("downloading_task", contentValues, "_id=?", strArr) > 0;
        if (updated) {
            synchronized (downloadTaskManager.taskCache) {
                DownloadingTaskData cached = downloadTaskManager.taskCache.get(taskId);
                if (cached != null) {
                    cached.tempFilePath = tempFilePath;
                }
            }
        }
    }

    /**
     * Sets state 8 whatever the current state, including complete, broadcasts onStopping without
     * checking the update result, and schedules DelayedRetryTask.
     */
    @Override
    public final void onStart(long taskId) {
        ErrorLogger.logWithId("onCancelling, id:", taskId, logger);
        DownloadingTaskData data = this.taskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        this.taskRepository.updateState(8, taskId);
        DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.onStopping, null);
        AppContextHolder.runAsync(new DelayedRetryTask(this, taskId));
    }

    /**
     * Follows the same pattern with state 9, the onStopped event and DelayedProgressTask; here
     * too, completed tasks are not excluded and the event does not depend on the update.
     */
    @Override
    public final void onCancel(long taskId) {
        ErrorLogger.logWithId("onCancelled, id:", taskId, logger);
        DownloadingTaskData data = this.taskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        this.taskRepository.updateState(9, taskId);
        DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.onStopped, null);
        AppContextHolder.runAsync(new DelayedProgressTask(this, taskId));
    }

    /**
     * Moves the task into state 6, broadcasts onPausing when the update succeeds and schedules
     * DelayedStartTask. Tasks that are missing, complete, pausing or paused are only logged, so
     * repeated calls on a pausing or paused task do nothing.
     */
    @Override
    public final void onPausing(long taskId) {
        ErrorLogger.logWithId("onPausing, id:", taskId, logger);
        DownloadingTaskData data = this.taskManager.taskRepository.getTask(taskId);
        if (data == null) {
            ErrorLogger.logWithId("Cannot find task data of task id:", taskId, logger);
        } else if (data.state == 13) {
            logger.info("Already complete. Ignore");
        } else if (data.state == 6) {
            logger.info("Already pausing. Ignore");
        } else if (data.state == 7) {
            logger.info("Already paused. Ignore");
        } else {
            boolean updated = this.taskRepository.updateState(6, taskId);
            if (updated) {
                DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.onPausing, null);
            }
            AppContextHolder.runAsync(new DelayedStartTask(this, taskId));
        }
    }

    /**
     * Handles a reported MIME type, and a null type is ignored. application/mp4 (exact match) and
     * binary/octet-stream (any case) are both recorded as video/mp4.
     */
    @Override
    public final void onFailed(long taskId, String mimeType) {
        logger.info("onMimeTypeAvailable, id:" + taskId + ", mimeType:" + mimeType);
        if (mimeType == null) {
            logger.info("MimeType is null");
            return;
        }
        if (mimeType.equals("application/mp4")) {
            mimeType = "video/mp4";
        }
        if (mimeType.equalsIgnoreCase("binary/octet-stream")) {
            mimeType = "video/mp4";
        }
        DownloadingTaskData data = this.taskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        // Audio tasks keep their stored type, and an unchanged type causes no write or event; for
        // example, a stored video/mp4 with a reported application/mp4 stops here after
        // normalising.
        if (mimeType.equals(data.mimeType) || data.isAudio) {
            return;
        }
        // The looked-up task object is changed before the row write. The row and the cached task
        // follow, and the event fires only when the row update succeeded.
        data.mimeType = mimeType;
        DownloadingTaskRepository downloadTaskManager = this.taskRepository;
        DatabaseHelper databaseHelper = downloadTaskManager.dbHelper;
        DownloadingTaskRepository.logger.info("updateMimeType, id: " + taskId + ", mimeType:" + mimeType);
        ContentValues contentValues = new ContentValues();
        contentValues.put("mime_type", mimeType);
        boolean updated = databaseHelper.openHelper.getWritableDatabase()
                .update("downloading_task", contentValues, "_id=?", new String[]{String.valueOf(taskId)}) > 0;
        if (updated) {
            synchronized (downloadTaskManager.taskCache) {
                DownloadingTaskData cached = downloadTaskManager.taskCache.get(taskId);
                if (cached != null) {
                    cached.mimeType = mimeType;
                }
            }
        }
        if (updated) {
            DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.onMimeTypeAvailable, mimeType);
        }
    }

    /**
     * Works like onQueued but moves the task to state 2 and broadcasts InQueue. Pausing or paused
     * tasks are paused again, and audio tasks are left unchanged.
     */
    @Override
    public final void onRetry(long taskId) {
        ErrorLogger.logWithId("onInQueue, id: ", taskId, logger);
        DownloadTaskManager downloadTaskManager = this.taskManager;
        DownloadingTaskData data = downloadTaskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.state != 7 && data.state != 6) {
            if (data.isAudio) {
                logger.info("Task data is audio, don't change state");
                return;
            }
            if (this.taskRepository.updateState(2, taskId)) {
                DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.InQueue, null);
            }
            return;
        }
        Logger2 logger2 = logger;
        ErrorLogger.logWithId("onInQueue. Task already paused, pause again.  taskId: ", taskId, logger2);
        downloadTaskManager.pauseTask(taskId);
    }

    /**
     * Stores a new output path with no lookup, state check or event.
     */
    @Override
    public final void onFilePathChanged(long taskId, String filePath) {
        this.taskRepository.updateFilePath(taskId, filePath);
    }

    /**
     * Writes the is_audio flag to the row and, when the row exists, to the cached task. onQueued,
     * onRetry, startPreProcessing and onFailed read this flag to leave audio tasks unchanged. No
     * event is broadcast.
     */
    public final void updateAudioFlag(long taskId, boolean isAudio) {
        DownloadingTaskRepository downloadTaskManager = this.taskRepository;
        DatabaseHelper databaseHelper = downloadTaskManager.dbHelper;
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_audio", Boolean.valueOf(isAudio));
        String[] strArr = {String.valueOf(taskId)};
        boolean updated = databaseHelper.openHelper.getWritableDatabase().update("downloading_task", contentValues, "_id=?", strArr) > 0;
        if (updated) {
            synchronized (downloadTaskManager.taskCache) {
                DownloadingTaskData cached = downloadTaskManager.taskCache.get(taskId);
                if (cached != null) {
                    cached.isAudio = isAudio;
                }
            }
        }
    }

    /**
     * Moves the task to state 3 and broadcasts PreProcessing when the update succeeds. A pausing
     * or paused task is paused again, and an audio task is left as it is.
     */
    public void startPreProcessing(long taskId) {
        ErrorLogger.logWithId("onPreProcessing, id: ", taskId, logger);
        DownloadTaskManager downloadTaskManager = this.taskManager;
        DownloadingTaskData data = downloadTaskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.state == 7 || data.state == 6) {
            Logger2 logger2 = logger;
            ErrorLogger.logWithId("onPreProcessing. Task already paused, pause again.  taskId: ", taskId, logger2);
            downloadTaskManager.pauseTask(taskId);
            return;
        }
        if (data.isAudio) {
            logger.info("Task data is audio, don't change state");
            return;
        }
        boolean updated = this.taskRepository.updateState(3, taskId);
        if (updated) {
            DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.PreProcessing, null);
        }
    }

    /**
     * Records post-processing progress and first forces state 12 without checking that write's
     * result.
     */
    public void updateProcessingProgress(int processingProgress, long taskId) {
        Logger2 logger2 = logger;
        logger2.info("onPostProcessing, id: " + taskId + ". processingProgress: " + processingProgress);
        DownloadingTaskData data = this.taskManager.taskRepository.getTask(taskId);
        if (data == null) {
            logger2.info("Task data " + taskId + " is missing");
            return;
        }
        if (data.state != 12) {
            this.taskRepository.updateState(12, taskId);
        }
        // Only the upper bound is clamped: 130 is stored as 100, and negative values pass through
        // unchanged.
        if (processingProgress > 100) {
            processingProgress = 100;
        }
        DownloadingTaskRepository downloadTaskManager = this.taskRepository;
        DatabaseHelper databaseHelper = downloadTaskManager.dbHelper;
        DownloadingTaskRepository.logger.info("updateProcessingProgress, id: " + taskId + ", processingProgress:" + processingProgress);
        ContentValues contentValues = new ContentValues();
        contentValues.put("processing_progress", Integer.valueOf(processingProgress));
        boolean updated = databaseHelper.openHelper.getWritableDatabase()
                .update("downloading_task", contentValues, "_id=?", new String[]{String.valueOf(taskId)}) > 0;
        // A successful write also sets the repository's cachedCount to -1 and its cachedTaskList
        // to null (the list under cacheLock) before the cached task is patched.
        if (updated) {
            downloadTaskManager.cachedCount = -1;
            synchronized (downloadTaskManager.cacheLock) {
                downloadTaskManager.cachedTaskList = null;
            }
            synchronized (downloadTaskManager.taskCache) {
                DownloadingTaskData cached = downloadTaskManager.taskCache.get(taskId);
                if (cached != null) {
                    cached.processingProgress = processingProgress;
                }
            }
        }
        if (updated) {
            DownloadTaskManager.notifyEvent(taskId, DownloadTaskManager.DownloadTaskEventType.PostProcessing, Integer.valueOf(processingProgress));
        }
    }
}
