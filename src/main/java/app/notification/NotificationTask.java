/*
 * Runs one of four jobs chosen by taskId, and each job casts payload to its own type: a
 * notification cascade, a settings dialog request, loading the next queued URL in a background web
 * view holder, or deleting two web view databases. The cascade in case 0 tries candidate
 * notifications in a fixed order and returns after the first one it sends, so one run triggers at
 * most one of them. Its throttling rests on timestamps and ids kept in AppPrefs.PREFS. Most
 * notifications are handed to AppContextHolder.post, but the download-complete one is sent
 * directly on the calling thread.
 */
package app.notification;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;
import app.downloadtask.FileCategory;
import app.listeners.ClearCacheCallback;
import app.mvp.BasePresenter;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;

import com.drasavik.main.ui.presenter.SettingPresenter;

import common.AppContextHolder;
import common.Logger2;

import app.dao.DownloadedTaskDao;

import prefs.PreferenceStore;

import contract.SettingView;
import common.ExecutorHolder;

import video.parse.JsInjector;

import java.util.HashMap;

/**
 * Pairs a job selector with its argument. Only the casts in run check that they match, so a
 * mismatched payload fails with ClassCastException when run executes.
 */
public final class NotificationTask implements Runnable {
    public final int taskId;
    public final Object payload;

    public NotificationTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                Context context = (Context) this.payload;
                Logger2 logger2 = NotificationHelper.LOG;
                logger2.log("sendVideoDownloadCompleteInBackgroundNotificationAsync");
                PreferenceStore preferenceStore = AppPrefs.PREFS;
                long backgroundTime = preferenceStore.getLong(context, "app_go_background_time", 0L);
                // A stored background time wins. When it is 0 or negative, the main page entry
                // time is used instead.
                long referenceTime = backgroundTime > 0 ? backgroundTime : preferenceStore.getLong(context, "main_page_enter_time", 0L);
                if (referenceTime >= 0) {
                    // The count is stored as an int and widened to long. Only a positive count
                    // leads to the download-complete notification.
                    long completeCount = preferenceStore.getInt(context, 0, "download_complete_not_checked_count");
                    if (completeCount > 0) {
                        long lastCompleteShown = preferenceStore.getLong(context, "should_show_download_complete_notification", 0L);
                        // The notification is sent if it was never sent (stored 0) or if at least
                        // 21,600,000 ms (six hours) have passed. For example, a send five hours
                        // ago gives 18,000,000 < 21,600,000, so it is skipped and the failure
                        // check runs next.
                        if (lastCompleteShown <= 0 || System.currentTimeMillis() - lastCompleteShown >= 21600000L) {
                            EventTracker tracker = EventTracker.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("count", String.valueOf(completeCount));
                            tracker.trackEvent("notification_user_presenter_complete_in_background", params);
                            NotificationHelper.notifyDownloadResult(context, NotificationHelper.DownloadResult.Success, completeCount);
                            // The stamp is written after the notification call, so if
                            // notifyDownloadResult throws, no stamp is stored and the next run
                            // tries again.
                            preferenceStore.putLong(context, "should_show_download_complete_notification", System.currentTimeMillis());
                            // Returning here limits the cascade to one notification per run.
                            return;
                        }
                        logger2.log("sendUserPresenterVideoDownloadCompleteNotification last show in 6 hour, skip ");
                    }
                }
                logger2.log("sendUserPresenterDailyVideoDownloadFailureNotification");
                // Counts tasks carrying status code 10 through the manager's taskCounter. Only a
                // positive count allows the failure notification.
                long failedCount = DownloadTaskManager.getInstance(context).taskCounter.countByStatus(new int[]{10}, -1L);
                if (failedCount > 0) {
                    long lastFailShown = preferenceStore.getLong(context, "should_show_download_fail_notification", 0L);
                    // Same rule as the completion check, but the window is 86,400,000 ms (24
                    // hours).
                    if (lastFailShown <= 0 || System.currentTimeMillis() - lastFailShown >= 86400000L) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("count", String.valueOf(failedCount));
                        tracker.trackEvent("notification_user_presenter_failure", params);
                        // The failure notification runs later through AppContextHolder.post, but
                        // the stamp below is written now, so the 24-hour window starts when the
                        // work is posted.
                        AppContextHolder.post(new FailureRunnable(context, failedCount));
                        preferenceStore.putLong(context, "should_show_download_fail_notification", System.currentTimeMillis());
                        return;
                    }
                    logger2.log("UserPresenterVideoDownloadFailureNotification ast show in one day, skip ");
                }
                long lastDailyShown = preferenceStore.getLong(context, "last_daily_notification_show_time", 0L);
                logger2.log("sendDailyNotificationAsync");
                long firstOpenTime = preferenceStore.getLong(context, "first_open_time", 0L);
                // Every later candidate sits behind this gate: more than DAILY_INTERVAL_MS since
                // the last daily show and more than FIRST_OPEN_GRACE_MS since first open. A
                // missing key reads as 0, so the difference becomes the full current epoch time
                // and that condition passes.
                if (System.currentTimeMillis() - lastDailyShown > NotificationHelper.DAILY_INTERVAL_MS && System.currentTimeMillis() - firstOpenTime > NotificationHelper.FIRST_OPEN_GRACE_MS) {
                    logger2.log("sendUnreadDownloadedVideoItemNotificationAsync");
                    long lastUnreadVideoShown = preferenceStore.getLong(context, "last_unread_video_notification_show_time", 0L);
                    SQLiteDatabase readableDatabase = DownloadedTaskController.getInstance(context).database.helper.getReadableDatabase();
                    long maxUnreadVideoId = -1;
                    Cursor cursorQuery = null;
                    try {
                        // Returns one aggregate row: the highest _id among unopened rows whose
                        // MIME type matches the video pattern or one of three generic types.
                        cursorQuery = readableDatabase.query("downloaded_task", new String[]{"MAX(_id) AS max_unread_id"}, "(mime_type LIKE 'video/%' OR mime_type LIKE 'application/mp4' OR mime_type LIKE 'application/octet-stream' OR mime_type LIKE 'binary/octet-stream') AND opened = 0", null, null, null, null);
                        // maxUnreadVideoId keeps -1 only when no cursor or no row comes back.
                        // getInt truncates the value it reads to int.
                        if (cursorQuery != null && cursorQuery.moveToFirst()) {
                            maxUnreadVideoId = cursorQuery.getInt(0);
                        }
                    } finally {
                        // Closing in finally releases the cursor even when query or moveToFirst
                        // throws.
                        if (cursorQuery != null) {
                            cursorQuery.close();
                        }
                    }
                    long lastVideoTaskId = preferenceStore.getLong(context, "last_notify_unread_video_task_id", 0L);
                    // Repeat sooner when there is a newer unread item than the last notified one
                    int videoFactor = lastVideoTaskId >= 0 && maxUnreadVideoId >= 0 && maxUnreadVideoId > lastVideoTaskId ? 1 : 3;
                    // With factor 1 the gap must exceed one UNREAD_REPEAT_UNIT_MS; otherwise it
                    // must exceed three. For example, last notified id 40 and current max 42 give
                    // factor 1, while a max of 40 gives factor 3. A stored id below 0 also forces
                    // 3.
                    if (System.currentTimeMillis() - lastUnreadVideoShown > videoFactor * NotificationHelper.UNREAD_REPEAT_UNIT_MS) {
                        DownloadedTaskController downloadedTaskController = DownloadedTaskController.getInstance(context);
                        DownloadedTaskDao.QueryParams videoParams = new DownloadedTaskDao.QueryParams();
                        videoParams.readState = 0;
                        videoParams.excludedId = -1L;
                        videoParams.locked = 0;
                        videoParams.sortType = 0;
                        videoParams.fileCategory = FileCategory.Video;
                        // Asks the DAO for one unread, unlocked video task id. A result of 0 is
                        // treated as no match, so the image check runs next.
                        long videoTaskId = downloadedTaskController.database.queryId(videoParams);
                        if (videoTaskId != 0) {
                            // Stores the maximum from the raw query, not videoTaskId, so the next
                            // run compares against the highest unread video id seen now.
                            preferenceStore.putLong(context, "last_notify_unread_video_task_id", maxUnreadVideoId);
                            AppContextHolder.post(() -> NotificationHelper.notifyUnreadTask(context, videoTaskId, false));
                            return;
                        }
                    }
                    logger2.log("sendUnreadDownloadedImageItemNotificationAsync");
                    long lastUnreadImageShown = preferenceStore.getLong(context, "last_unread_image_notification_show_time", 0L);
                    SQLiteDatabase readableDatabase2 = DownloadedTaskController.getInstance(context).database.helper.getReadableDatabase();
                    long maxUnreadImageId = -1;
                    Cursor cursorQuery2 = null;
                    try {
                        // Same lookup as for videos, but limited to image/ MIME types.
                        cursorQuery2 = readableDatabase2.query("downloaded_task", new String[]{"MAX(_id) AS max_unread_id"}, "mime_type LIKE 'image/%' AND opened = 0", null, null, null, null);
                        if (cursorQuery2 != null && cursorQuery2.moveToFirst()) {
                            maxUnreadImageId = cursorQuery2.getInt(0);
                        }
                    } finally {
                        if (cursorQuery2 != null) {
                            cursorQuery2.close();
                        }
                    }
                    long lastImageTaskId = preferenceStore.getLong(context, "last_notify_unread_image_task_id", 0L);
                    int imageFactor = lastImageTaskId >= 0 && maxUnreadImageId >= 0 && maxUnreadImageId > lastImageTaskId ? 1 : 3;
                    if (System.currentTimeMillis() - lastUnreadImageShown > imageFactor * NotificationHelper.UNREAD_REPEAT_UNIT_MS) {
                        DownloadedTaskDao downloadedTaskDao = DownloadedTaskController.getInstance(context).database;
                        // Unlike the video query, excludedId and sortType keep their QueryParams
                        // defaults.
                        DownloadedTaskDao.QueryParams imageParams = new DownloadedTaskDao.QueryParams();
                        imageParams.readState = 0;
                        imageParams.locked = 0;
                        imageParams.fileCategory = FileCategory.Image;
                        long imageTaskId = downloadedTaskDao.queryId(imageParams);
                        if (imageTaskId != 0) {
                            // As for videos, the stored id is the raw maximum, while the posted id
                            // is the DAO result.
                            preferenceStore.putLong(context, "last_notify_unread_image_task_id", maxUnreadImageId);
                            AppContextHolder.post(() -> NotificationHelper.notifyUnreadTask(context, imageTaskId, true));
                            return;
                        }
                    }
                    logger2.log("sendHowLongNotDownloadedNotification");
                    long lastHowLongShown = preferenceStore.getLong(context, "last_how_long_not_download_notification_show_time", 0L);
                    // The last-download lookup runs only when NOT_DOWNLOADED_INTERVAL_MS has
                    // passed since the last such notification.
                    if (System.currentTimeMillis() - lastHowLongShown > NotificationHelper.NOT_DOWNLOADED_INTERVAL_MS) {
                        SQLiteDatabase readableDatabase3 = DownloadedTaskController.getInstance(context).database.helper.getReadableDatabase();
                        long latestBeginTime = -1;
                        Cursor cursorQuery3 = null;
                        try {
                            // Takes the latest begin_time over every row, opened or not, as the
                            // last time any download started.
                            cursorQuery3 = readableDatabase3.query("downloaded_task", new String[]{"MAX(begin_time) AS latest_begin_time"}, null, null, null, null, null);
                            if (cursorQuery3 != null && cursorQuery3.moveToFirst()) {
                                latestBeginTime = cursorQuery3.getLong(0);
                            }
                        } finally {
                            if (cursorQuery3 != null) {
                                cursorQuery3.close();
                            }
                        }
                        // A latest begin time of exactly 0 switches the measure to time since
                        // first open. Otherwise it is the time since that begin time.
                        long notDownloadedTime = latestBeginTime == 0 ? System.currentTimeMillis() - preferenceStore.getLong(context, "first_open_time", 0L) : System.currentTimeMillis() - latestBeginTime;
                        if (notDownloadedTime > NotificationHelper.NOT_DOWNLOADED_THRESHOLD_MS) {
                            // Integer division drops the remainder: 2.9 units of
                            // NOT_DOWNLOADED_UNIT_MS become 2.
                            final long units = notDownloadedTime / NotificationHelper.NOT_DOWNLOADED_UNIT_MS;
                            AppContextHolder.post(() -> NotificationHelper.notifyNotDownloaded(context, units));
                            return;
                        }
                    }
                    logger2.log("sendWebsiteNewVideoHaveUpdatedNotification");
                    long lastWebsiteUpdateShown = preferenceStore.getLong(context, "last_website_new_video_updated_notification_show_time", 0L);
                    if (System.currentTimeMillis() - lastWebsiteUpdateShown > NotificationHelper.WEBSITE_UPDATE_INTERVAL_MS) {
                        // The scan runs on the background executor with scene "daily", and no show
                        // time is written here. WebsiteNotificationTask writes this same key
                        // through stampDaily when its scene is "daily".
                        ExecutorHolder.background.execute(new ScanTaskRunnable(0, context, "daily"));
                    }
                }
                // Reached when no candidate fired or the daily gate was closed.
                break;
            }
            case 1: {
                // The payload must be a SettingPresenter. Its view field may be null, and then no
                // dialog is requested.
                BasePresenter presenter = (SettingPresenter) this.payload;
                Logger2 settingLog = SettingPresenter.LOG;
                Object view = presenter.view;
                if (view != null) {
                    ((SettingView) view).showChangeDownloadPathDialog(2);
                }
                break;
            }
            case 2: {
                JsInjector.BgWebViewHolder bgWebViewHolder = (JsInjector.BgWebViewHolder) this.payload;
                // poll removes the head of pendingUrls and returns null when the queue is empty,
                // so currentUrl is cleared rather than left at the previous item. load() is
                // invoked only after currentUrl is assigned.
                bgWebViewHolder.currentUrl = (JsInjector.UrlItem) bgWebViewHolder.pendingUrls.poll();
                if (bgWebViewHolder.currentUrl == null) {
                    JsInjector.LOG.log("BgWebView. Has no url to load in bg webview");
                } else {
                    bgWebViewHolder.load();
                }
                break;
            }
            default: {
                // Any taskId other than 0, 1 or 2 lands here, and the payload must be a
                // ClearCacheCallback. Its activity's application context deletes both databases.
                // deleteDatabase returns false for a missing file instead of throwing, so a repeat
                // run does nothing.
                Context context = ((ClearCacheCallback) this.payload).activity;
                context.getApplicationContext().deleteDatabase("webview.db");
                context.getApplicationContext().deleteDatabase("webviewCache.db");
                break;
            }
        }
    }
}
