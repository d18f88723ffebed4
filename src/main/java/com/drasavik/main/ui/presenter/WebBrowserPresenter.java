/*
 * Coordinates the browser screen. Tab counts, history, tab info, screenshots and fav icons are
 * handed to background tasks, bookmarks are added through BookmarkSaveTask or deleted directly,
 * and a countdown tracks whether videos are found on a page. While a view is attached the
 * presenter is registered on EventBus and relays license and video result events, mostly by
 * posting work through AppContextHolder. Detection state lives in detectTimer and currentUrl:
 * startSpecialUrlDetect sets them, and cancelSpecialUrlDetect or the timer's finish clears them,
 * so this presenter runs at most one detection at a time.
 */
package com.drasavik.main.ui.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;

import app.ads.loader.BookmarkController;
import app.download2.ImagePreDownloadController;
import download.VideoResultStore;
import app.model.ShortcutItem;
import app.mvp.BasePresenter;
import app.tracking.EventTracker;
import app.ui.tasks.FocusEditTextTask;
import app.ui.tasks.WebBrowserTask;
import app.ui.tasks.WebBrowserVisitTask;
import app.util.StringUtils;
import app.util2.ImageSizeReader;
import app.util2.UrlUtils;

import com.adjust.sdk.n_2;
import com.adjust.sdk.q_2;
import com.applovin.impl.mediation.s_2;
import com.applovin.impl.sdk.nativeAd.h_2;
import com.applovin.impl.sdk.nativeAd.l_2;

import common.AppContextHolder;
import common.AsyncExecutor;
import common.ExecutorHolder;
import common.Logger2;

import strings.KeyBuilder;

import async.BaseAsyncTask;

import license.LicenseStatusEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import browserdb.BookmarkDatabase;
import browserdb.HistoryDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.ConfigManager;

import obtarex.PresenterView;

import contract.WebBrowserActions;
import contract.WebBrowserView;

public class WebBrowserPresenter extends BasePresenter implements WebBrowserActions {
    public static final Logger2 LOG = Logger2.forClass(WebBrowserPresenter.class);
    public BookmarkController tabDatabase;
    public BookmarkSaveTask saveBookmarkTask;
    public HistoryDatabase historyDatabase;
    public CountDownTimer detectTimer;
    public String currentUrl;

    @Override
    public final void onViewAttached(PresenterView view) {
        WebBrowserView browserView = (WebBrowserView) view;
        this.tabDatabase = BookmarkController.getInstance(browserView.getContext());
        this.historyDatabase = new HistoryDatabase(browserView.getContext());
        // Pairs with the unregister in onPresenterDetached; the subscriber methods below only
        // receive events between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onPresenterDetached() {
        // The bookmark task is cancelled before the view check, so it is dropped even when no view
        // is attached.
        if (this.saveBookmarkTask != null) {
            this.saveBookmarkTask.cancel(true);
            this.saveBookmarkTask = null;
        }
        WebBrowserView browserView = (WebBrowserView) this.view;
        if (browserView == null) {
            return;
        }

        // Passing false sends a cancel event if a detection is still pending for currentUrl, then
        // stops the timer.
        cancelSpecialUrlDetect(false);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void refreshTabCount() {
        LOG.debug("refreshTabCount");
        ExecutorHolder.POOL.execute(new h_2(this, 1));
    }

    @Override
    public final void recordHistory(String url) {
        Context context;
        WebBrowserView browserView = (WebBrowserView) this.view;
        // Returns without work when there is no view or the view has no context, since the visit
        // task needs a context.
        if (browserView == null || (context = browserView.getContext()) == null) {
            return;
        }
        ExecutorHolder.POOL.execute(new WebBrowserVisitTask(this, context, url));
    }

    @Override
    public final void updateTabInfo(String tabUrl, String tabTitle) {
        ExecutorHolder.POOL.execute(new WebBrowserTask(this, tabUrl, tabTitle, 0));
    }

    @Override
    public final void saveScreenshot(String url, Bitmap screenshot) {
        ExecutorHolder.POOL.execute(new com.applovin.impl.sdk.network.f_2(this, url, screenshot, 1));
    }

    @Override
    public final void addBookmark(Bitmap bitmap, String title, String url) {
        WebBrowserView browserView = (WebBrowserView) this.view;
        if (browserView == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            // An empty or null title falls back to the origin taken from the url.
            title = StringUtils.extractOrigin(url);
        }
        this.saveBookmarkTask = new BookmarkSaveTask(browserView.getContext(), title, url, bitmap);
        // The listener is set before execution so onPostRun can notify the view once the save
        // finishes.
        this.saveBookmarkTask.listener = this.bookmarkSavedListener;
        AsyncExecutor.execute(this.saveBookmarkTask, new Void[0]);
    }

    /**
     * Passed to each BookmarkSaveTask; onPostRun reads this presenter back from it to reach the
     * view.
     */
    public final l_2 bookmarkSavedListener = new l_2(this, 1);

    @Override
    public final void deleteBookmark(long bookmarkId) {
        WebBrowserView browserView = (WebBrowserView) this.view;
        if (browserView == null) {
            return;
        }
        BookmarkController bookmarks = this.tabDatabase;
        // Deletes on the calling thread, matching the row by _id, while adding a bookmark runs in
        // a task.
        bookmarks.bookmarkDb.dbHelper.getWritableDatabase().delete("bookmark", "_id=?", new String[]{String.valueOf(bookmarkId)});
        String favColorKey = KeyBuilder.build(bookmarkId, "BookmarkFavColor_");
        // Writes 0 under the fav color key that KeyBuilder builds from the id and the
        // BookmarkFavColor_ prefix.
        bookmarks.favColorCache.putInt(bookmarks.context, 0, favColorKey);
        browserView.onBookmarksChanged();
    }

    @Override
    public final void cacheFavIcon(String url, Bitmap favIcon) {
        ExecutorHolder.POOL.execute(new q_2(this, url, favIcon, 2));
    }

    @Override
    public final void startSpecialUrlDetect(VideoResultStore resultDatabase, String url) {
        // Any earlier timer is cancelled directly rather than through cancelSpecialUrlDetect, so
        // no cancel event is sent for the previous url, and currentUrl is then overwritten.
        if (this.detectTimer != null) {
            LOG.debug("Timer has been created.");
            this.detectTimer.cancel();
            this.detectTimer = null;
        }
        ConfigManager.getInstance();
        Logger2 configLog = ConfigManager.LOG;
        configLog.debug("startDetectInSpecialUrl. ");
        if (!TextUtils.isEmpty(url)) {
            String hostKey = ConfigManager.getTrackedHostKey(url);
            // A start event named detect_start_v2_ followed by the host key is sent only for urls
            // with a tracked host key; other urls still get a timer.
            if (hostKey != null) {
                configLog.debug("startDetectInSpecialUrl. send event.");
                EventTracker tracker = EventTracker.getInstance();
                String eventName = "detect_start_v2_".concat(hostKey);
                HashMap params = android.support.v4.media.a_2.c("web_url", url);
                params.put("host", UrlUtils.getHost(url));
                tracker.sendEvent(eventName, params);
            }
        }

        // The timer runs for 8000 ms with a tick every 1000 ms, and each tick checks the result
        // store for the url.
        LOG.debug("Create timer.");
        // Reports whether videos get detected on the page before the timeout
        this.detectTimer = new CountDownTimer(8000L, 1000L) {
            @Override
            public final void onTick(long millisUntilFinished) {
                LOG.debug("startUrlDetectTrackTimer : onTick.");
                // The first tick that finds any result counts as success: a success event is sent
                // for tracked hosts and the detection ends.
                if (resultDatabase.countResults(url) > 0) {
                    ConfigManager.getInstance();
                    Logger2 configLog = ConfigManager.LOG;
                    configLog.debug("detectSpecialUrlSuccess. ");
                    if (!TextUtils.isEmpty(url)) {
                        String hostKey = ConfigManager.getTrackedHostKey(url);
                        if (hostKey != null) {
                            configLog.debug("detectSpecialUrlSuccess. send event.");
                            EventTracker tracker = EventTracker.getInstance();
                            String eventName = "detect_success_v2_".concat(hostKey);
                            HashMap params = android.support.v4.media.a_2.c("web_url", url);
                            params.put("host", UrlUtils.getHost(url));
                            tracker.sendEvent(eventName, params);
                        }
                    }
                    LOG.debug("startUrlDetectTrackTimer : cancel");
                    // Passing true stops the timer and clears currentUrl without a cancel event,
                    // so onFinish does not run for this detection.
                    WebBrowserPresenter.this.cancelSpecialUrlDetect(true);
                }
            }

            @Override
            public final void onFinish() {
                LOG.debug("startUrlDetectTrackTimer : onFinish.");
                ConfigManager.getInstance();
                Logger2 configLog = ConfigManager.LOG;
                configLog.debug("detectSpecialUrlFail. ");
                // Reaching the end of 8 seconds without a result is reported as
                // detect_fail_auto_report with the script versions, app version code and error
                // code 0, again only for tracked hosts.
                if (!TextUtils.isEmpty(url) && ConfigManager.getTrackedHostKey(url) != null) {
                    String commonJsVersion = ConfigManager.getCommonJsVersion();
                    String hostJsVersion = ConfigManager.getHostJsVersion(url);
                    configLog.debug("detectSpecialUrlFail. send event.");
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap params = com.apm.insight.e.a.c_2.a("source", "website", "web_url", url);
                    params.put("host", UrlUtils.getHost(url));
                    params.put("common_js_version", commonJsVersion);
                    params.put("host_js_version", hostJsVersion);
                    params.put("app_version_code", ConfigManager.getAppVersionCode());
                    params.put("error_code", String.valueOf(0));
                    tracker.sendEvent("detect_fail_auto_report", params);
                }
                // Clearing currentUrl here means a later cancelSpecialUrlDetect(false) finds
                // nothing to report for a detection that already timed out.
                WebBrowserPresenter.this.currentUrl = null;
            }
        }.start();
        this.currentUrl = url;
    }

    @Override
    public final void cancelSpecialUrlDetect(boolean success) {
        // A cancel event is sent only when the caller reports no success and a detection is still
        // pending.
        if (!success && this.currentUrl != null) {
            ConfigManager.getInstance();
            String url = this.currentUrl;
            Logger2 configLog = ConfigManager.LOG;
            configLog.debug("detectSpecialUrlCancel. ");
            if (!TextUtils.isEmpty(url)) {
                String hostKey = ConfigManager.getTrackedHostKey(url);
                if (hostKey != null) {
                    configLog.debug("detectSpecialUrlCancel. send event.");
                    EventTracker tracker = EventTracker.getInstance();
                    String eventName = "detect_cancel_v2_".concat(hostKey);
                    HashMap params = android.support.v4.media.a_2.c("web_url", url);
                    params.put("host", UrlUtils.getHost(url));
                    tracker.sendEvent(eventName, params);
                }
            }
        }
        if (this.detectTimer != null) {
            LOG.debug("Timer has been cancel");
            this.detectTimer.cancel();
            this.detectTimer = null;
        }
        // Cleared whatever the success flag is, so the next start begins with no pending url.
        this.currentUrl = null;
    }

    /**
     * EventBus delivers this on the main thread, so the view can be told directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        WebBrowserView browserView = (WebBrowserView) this.view;
        if (browserView == null) {
            return;
        }
        browserView.onLicenseStatusChanged();
    }

    @Subscribe
    public void onValidFileDownloadedEvent(ImagePreDownloadController.PairKey event) {
        // The other subscribers run on the posting thread and hand the event to
        // AppContextHolder.post instead of touching the view here.
        AppContextHolder.post(new s_2(1, this, event));
    }

    /** The video manager checked a found video: the detect button counts what it keeps. */
    @Subscribe
    public void onVideoAddedEvent(app.download2.VideoManager.VideoAddedEvent event) {
        AppContextHolder.post(new com.applovin.impl.mediation.ads.u_2(1, this, event));
    }

    @Subscribe
    public void onVideoDetectedEvent(VideoResultStore.DetectedEvent event) {
        // Detected results are handed to the same runnable class as added-video events.
        AppContextHolder.post(new com.applovin.impl.mediation.ads.u_2(1, this, event));
    }

    @Subscribe
    public void onVideoUrlUpdatedEvent(VideoResultStore.UrlUpdatedEvent event) {
        AppContextHolder.post(new n_2(2, this, event));
    }

    @Subscribe
    public void onVideoResultRemovedEvent(VideoResultStore.RemovedEvent event) {
        AppContextHolder.post(new FocusEditTextTask(0, this, event));
    }

    /**
     * Inserts one bookmark row on a background thread unless the url is already bookmarked, then
     * tells the presenter's view that bookmarks changed.
     */
    public static final class BookmarkSaveTask extends BaseAsyncTask {
        public l_2 listener;
        public final Bitmap favIcon;
        public final String title;
        public final String url;
        public final BookmarkController bookmarkDatabase;

        public BookmarkSaveTask(Context context, String title, String url, Bitmap bitmap) {
            this.bookmarkDatabase = BookmarkController.getInstance(context);
            this.title = title;
            this.url = url;
            this.favIcon = bitmap;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            ShortcutItem shortcutItem = new ShortcutItem();
            shortcutItem.title = this.title;

            byte[] iconBytes = null;
            if (this.favIcon != null) {
                int targetIconSize = ImageSizeReader.DEFAULT_SIZE;
                // Convert icon to byte array
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect; the encoded bytes go into
                // the fav_icon column.
                this.favIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                iconBytes = stream.toByteArray();
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If closing the stream fails, the icon is dropped and the bookmark is stored
                    // without one.
                    iconBytes = null;
                }
            }

            shortcutItem.url = this.url;
            // Creation and last visit share one timestamp, and the visit count starts at 1.
            shortcutItem.lastVisitTime = shortcutItem.createdTime = System.currentTimeMillis();
            shortcutItem.visitCount = 1;
            BookmarkDatabase database = this.bookmarkDatabase.bookmarkDb;
            // Only add the bookmark when the url is not bookmarked yet
            if (database.findByUrl(shortcutItem.url) == null) {
                ContentValues values = new ContentValues();
                values.put("url", shortcutItem.url);
                // Non-empty titles are trimmed; null or empty titles are stored as given.
                values.put("title", !TextUtils.isEmpty(shortcutItem.title) ? shortcutItem.title.trim() : shortcutItem.title);
                values.put("fav_icon", iconBytes);
                // iconPath and thumbnailPath are not set by this task, so they keep whatever a new
                // ShortcutItem starts with.
                values.put("fav_icon_url", shortcutItem.iconPath);
                values.put("screenshot_name", shortcutItem.thumbnailPath);
                values.put("create_time_utc", Long.valueOf(shortcutItem.createdTime));
                values.put("visit_count", Integer.valueOf(shortcutItem.visitCount));
                values.put("last_visit_time_utc", Long.valueOf(shortcutItem.lastVisitTime));
                long insertedId = database.dbHelper.getWritableDatabase().insert("bookmark", null, values);
                // SQLite insert returns -1 on failure; a new row gets an order equal to its own
                // id, so row 12 gets order 12.
                if (insertedId > 0L) {
                    database.setBookmarkOrder(insertedId, insertedId);
                } else {
                    BookmarkDatabase.LOG.error("Failed to add bookmark", null);
                }
            }
            // The result is always null, and onPostRun notifies the view whether or not a row was
            // inserted.
            return null;
        }

        @Override
        public final void onPostRun(Object result) {
            // Without a listener nothing is notified; with one, the presenter's view must still be
            // attached.
            l_2 bookmarkListener = this.listener;
            if (bookmarkListener != null) {
                WebBrowserPresenter browserPresenter = (WebBrowserPresenter) bookmarkListener.c;
                WebBrowserView browserView = (WebBrowserView) browserPresenter.view;
                if (browserView == null) {
                    return;
                }
                browserView.onBookmarksChanged();
            }
        }
    }
}
