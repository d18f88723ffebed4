/*
 * Drives the main screen: on attach it registers with the default EventBus and requests a license
 * refresh, and it hands home-data loading, daily-count reset, download refresh and download-state
 * sync to background or disk executors. License outcomes arrive through a listener that turns
 * upgrades and the four downgrade kinds into view calls. Download task events arrive on an
 * EventBus background thread, and every event except progress triggers a state sync. Completion
 * and error events are logged and reported to EventTracker with URL, host, quality, source and
 * duration data. Each entry point reads the attached view and stops when it is null, so calls
 * after detach do nothing.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;
import android.os.SystemClock;

import billing.LicenseRefreshListener;

import com.applovin.impl.sb_2;
import com.applovin.impl.ub_2;
import com.ironsource.pk_2;
import com.ironsource.rk_2;
import com.ironsource.sk_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.download.model.DownloadingTaskData;

import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;

import config.ConfigManager;

import maincontract.Presenter;
import maincontract.MainView;

import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;

import java.util.HashMap;

import license.LicenseChangeType;
import license.LicenseMode;
import license.LicenseRequest;

import app.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import prefs.PreferenceStore;

import premium.PremiumManager;

import premiumconfig.AdPaidEventReporter;
import licensedebug.DebugConfig;

import obtarex.PresenterView;

import remoteconfig.RemoteConfig;

import app.settings2.AppPrefs;

import app.ui.tasks.ResetDailyDownloadCountTask;

import textappend.IntLabelAppender;

import textutil.LabeledIntAppender;
import text.StringConcat;

import app.tracking.EventTracker;

import app.util.StringUtils;

public class MainPresenter extends BasePresenter implements Presenter {

    public static final Logger2 LOG = new Logger2("MainPresenter");

    /**
     * Elapsed-realtime timestamp in milliseconds of the last tryShowInterstitial call, whether or
     * not that call acted; it starts at 0, so the first call acts once the device has been up for
     * more than 5 seconds.
     */
    public long lastCheckTime;

    @Override
    public final void onViewAttached(PresenterView presenterView) {
        Context context = ((MainView) presenterView).getContext();
        // Registration must come before any delivery to onDownloadTaskUpdate, and
        // onPresenterDetached undoes it; EventBus throws if the same subscriber registers twice
        // without unregistering in between.
        EventBus.getDefault().register(this);

        // A stored launch count of 0 (the default when absent) or 1 asks for a full check; later
        // launches pass false, which also keeps ad-id checking off.
        checkLicense(AppPrefs.store.getInt(context, 0, "launch_times") <= 1);
    }

    @Override
    public final void onPresenterDetached() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void checkLicense(boolean needCheck) {
        // With no view, neither the listener nor the request is built.
        if (view == null) {
            return;
        }

        PremiumManager premiumManager = PremiumManager.getInstance();
        // License callbacks can arrive after detach, so onLicenseChanged re-reads the view each
        // time instead of capturing it here.
        LicenseRefreshListener listener = new LicenseRefreshListener() {

            @Override
            public final void onRefreshFailed(int errorCode, String skuGroup, String message) {
                MainPresenter.LOG.info("onRefreshLicenseFailed, skuGroup:" + skuGroup + ", errorCode:" + errorCode);
            }

            @Override
            public final void onLicenseChanged(String skuGroup, LicenseChangeType changeType, String tierId) {
                MainView mainView = (MainView) MainPresenter.this.view;
                if (mainView == null) {
                    return;
                }
                // A change type outside the four downgrade kinds leads to a view call only when it
                // is UPGRADE; any other type is ignored.
                if (changeType != LicenseChangeType.DOWNGRADE_LIFE_TIME_TO_FREE
                        && changeType != LicenseChangeType.DOWNGRADE_SUBS_EXPIRED
                        && changeType != LicenseChangeType.DOWNGRADE_SUBS_PAUSED
                        && changeType != LicenseChangeType.DOWNGRADE_OTHER_REASON) {
                    if (changeType == LicenseChangeType.UPGRADE) {
                        mainView.showLicenseUpgraded();
                    }
                } else {
                    // Downgrade reason passed to the view is derived from the enum position
                    int ordinal = changeType.ordinal();
                    // Worked mapping: ordinal 1 becomes 2, ordinal 2 becomes 3, ordinal 3 becomes
                    // 4, and any other ordinal, such as 0, becomes 1, so reordering the enum
                    // constants changes what the view receives.
                    mainView.showLicenseDowngraded(ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? 1 : 4 : 3 : 2, tierId);
                }
            }
        };

        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // The default is null, and it is passed through unchanged as otherPackageNames.
        String[] others = remoteConfig.getStringArray(remoteConfig.keyOf("com_LicenseOtherPackageNames"), null);

        LicenseRequest request = new LicenseRequest();
        request.group = "default";
        LicenseMode mode = request.mode = LicenseMode.ANONYMOUS;

        Context context = premiumManager.context;
        PreferenceStore preferenceStore = DebugConfig.proxy;
        // Ad-id checking is only ever switched on for a check request, and then either when
        // AdPaidEventReporter is enabled or when the remote-config flag is true (default false).
        boolean shouldCheckByAdid = false;
        request.alwaysCheck = preferenceStore.getBoolean(context, "always_check_license_when_enter_main_ui ", false);

        request.check = needCheck;
        if (needCheck) {
            if (!AdPaidEventReporter.isEnabled()) {
                RemoteConfig config = RemoteConfig.getInstance();
                if (config.getBoolean(config.keyOf("com_ShouldCheckLicenseByAdidAndFirebaseId"), false)) {
                    shouldCheckByAdid = true;
                }
            } else {
                shouldCheckByAdid = true;
            }
        }
        request.shouldCheckByAdid = shouldCheckByAdid;
        String packageName = request.packageName = context.getPackageName();
        request.otherPackageNames = others;
        request.mode = mode;
        request.group = "default";

        // Falls back to the package name of the application context held by AppContextHolder when
        // the manager's context gives null.
        if (packageName == null) {
            request.packageName = AppContextHolder.appContext.getPackageName();
        }
        // The listener built above receives either the failure or the license change for this
        // request.
        premiumManager.licenseController.refreshLicense(request, listener);
    }

    @Override
    public final void loadHomeData() {
        MainView mainView = (MainView) view;
        if (mainView == null) {
            return;
        }
        ub_2 command = new ub_2(mainView, 1);
        // The view is captured here, so the queued command keeps that instance even if the
        // presenter detaches before it runs.
        ExecutorHolder.background.execute(command);
    }

    @Override
    public final void openNewTask() {
        if (view == null) {
            return;
        }
        // The command gets no view; the null-view check is the only gate.
        ResetDailyDownloadCountTask command = new ResetDailyDownloadCountTask();
        ExecutorHolder.background.execute(command);
    }

    @Override
    public final void refreshDownloads() {
        MainView mainView = (MainView) view;
        if (mainView == null) {
            return;
        }
        sb_2 command = new sb_2(mainView, 1);
        // Runs on the disk executor, not the background executor used by loadHomeData and
        // syncDownloadState.
        ExecutorHolder.disk.execute(command);
    }

    @Override
    public final boolean tryShowInterstitial() {
        MainView mainView = (MainView) view;
        // Only acts when more than 5 seconds have passed since the previous call
        if (mainView != null && SystemClock.elapsedRealtime() - lastCheckTime > 5000L) {
            lastCheckTime = SystemClock.elapsedRealtime();
            mainView.showPressAgainToExit();
            return true;
        }
        // The timestamp also updates on the false path and when there is no view, so the window
        // slides: calls at 10000, 13000 and 17000 ms return true, false, false, because each later
        // gap is under 5000 ms.
        lastCheckTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * EventBus runs this on a background thread, using the posting thread when that is not the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(DownloadTaskManager.DownloadTaskEvent event) {
        DownloadTaskManager.DownloadTaskEventType eventType = event.type;
        long taskId = event.taskId;
        // Progress events are dropped before any work, so frequent progress updates trigger no
        // sync, logging or tracking.
        if (eventType == DownloadTaskManager.DownloadTaskEventType.ProgressChange) {
            return;
        }

        MainView mainView = (MainView) view;
        if (mainView == null) {
            return;
        }

        // Every other event type queues a sync before its type-specific handling.
        syncDownloadState();

        LOG.info("onEventBackgroundThread on MainActivity. Type:" + eventType);
        if (eventType == DownloadTaskManager.DownloadTaskEventType.Opened) {
            mainView.refreshTipsForTab();
        }

        if (eventType == DownloadTaskManager.DownloadTaskEventType.Create
                || eventType == DownloadTaskManager.DownloadTaskEventType.onComplete
                || eventType == DownloadTaskManager.DownloadTaskEventType.Delete) {
            // Creation, completion and deletion post rk_2 to the main thread with this presenter
            // and the event.
            AppContextHolder.runOnMainThread(new rk_2(2, this, event));
        }

        if (eventType == DownloadTaskManager.DownloadTaskEventType.onComplete) {
            // Completed tasks are read from the downloaded-task database by id; a null result
            // skips the detailed and image reports but still reaches the final main-thread post.
            DownloadedTaskData downloadedTask = DownloadedTaskController.getInstance(mainView.getContext()).database.getTask(taskId);
            ConfigManager.getInstance();
            Logger2 trackLog = ConfigManager.LOG;
            trackLog.info("videoDownloadSuccess");
            // download_success is tracked for every completion, even when the task lookup returns
            // null.
            EventTracker.getInstance().trackEvent("download_success", null);

            if (downloadedTask != null && downloadedTask.hasDownloadProgress()) {
                String durationRange = StringUtils.describeDurationRange(downloadedTask.duration);
                ConfigManager.getInstance();
                String webUrl = downloadedTask.webUrl;
                String host = StringUtils.getHost(webUrl);
                String quality = downloadedTask.quality;
                int source = downloadedTask.sourceType;
                StringBuilder builder = new StringBuilder("videoDownloadSuccess. web_url = ");
                builder.append(webUrl);
                builder.append(". host = ");
                builder.append(host);
                LabeledIntAppender.append(quality, source, ". quality = ", ". source = ", builder);
                trackLog.info(builder.append(". duration_interval = ").append(durationRange).toString());
                // The bundled guide page gets its own navigation event instead of
                // download_video_success_v2; show_download_video_complete is still tracked
                // afterwards.
                if (webUrl != null && webUrl.endsWith("file:///android_asset/guide/index.html")) {
                    trackLog.info("navigationTryDownloadSuccess");
                    EventTracker.getInstance().trackEvent("navigation_download_success", null);
                    trackLog.info("navigationUrl. Needn't send event");
                } else {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    // A null URL, host or duration is sent as an empty string, while quality is
                    // put as is and may be null.
                    params.put("web_url", StringUtils.nullToDefault(webUrl, ""));
                    params.put("web_url_host", StringUtils.nullToDefault(host, ""));
                    params.put("quality", quality);
                    params.put("duration_interval", StringUtils.nullToDefault(durationRange, ""));
                    params.put("source", String.valueOf(source));
                    tracker.trackEvent("download_video_success_v2", params);
                }
                EventTracker.getInstance().trackEvent("show_download_video_complete", null);
            }

            if (downloadedTask != null) {
                String mimeType = downloadedTask.mimeType;
                if (mimeType != null && mimeType.startsWith("image/")) {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("web_url", downloadedTask.webUrl);
                    params.put("host", StringUtils.getHost(downloadedTask.webUrl));
                    tracker.trackEvent("download_image_success", params);
                }
            }

            // sk_2 receives the task, which may be null.
            AppContextHolder.runOnMainThread(new sk_2(this, downloadedTask));
        }

        if (eventType == DownloadTaskManager.DownloadTaskEventType.onError) {
            // Failed tasks are read from the downloading-task store, not from the downloaded
            // database used for completions.
            DownloadingTaskData downloadingTask = DownloadTaskManager.getInstance(mainView.getContext()).downloadingTasks.getTask(taskId);
            if (downloadingTask != null && downloadingTask.hasDownloadProgress()) {
                String durationRange = StringUtils.describeDurationRange(downloadingTask.duration);
                int source = downloadingTask.source;
                ConfigManager.getInstance();
                String webUrl = downloadingTask.webUrl;
                String host = StringUtils.getHost(webUrl);
                String quality = downloadingTask.quality;
                int errorCode = downloadingTask.errorCode;
                Logger2 trackLog = ConfigManager.LOG;
                StringBuilder builder = StringConcat.concat("videoDownloadFailed. web_url = ", webUrl, ". host = ", host,
                        ". quality = ");
                IntLabelAppender.append(quality, source, ". source = ", ". duration_interval = ", builder);
                trackLog.info(builder.append(durationRange).append(", error_code: ").append(errorCode).toString());
                if (webUrl != null && webUrl.endsWith("file:///android_asset/guide/index.html")) {
                    trackLog.info("navigationTryDownloadFailed");
                    EventTracker.getInstance().trackEvent("navigation_download_fail", null);
                    trackLog.info("navigationUrl. Needn't send event");
                } else {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("web_url", StringUtils.nullToDefault(webUrl, ""));
                    // Unlike the success event, the failure event uses the key host instead of
                    // web_url_host and adds error_code as a string.
                    params.put("host", StringUtils.nullToDefault(host, ""));
                    params.put("quality", quality);
                    params.put("duration_interval", StringUtils.nullToDefault(durationRange, ""));
                    params.put("source", String.valueOf(source));
                    params.put("error_code", String.valueOf(errorCode));
                    tracker.trackEvent("download_video_failed_v2", params);
                }
            }

            if (downloadingTask != null) {
                String mimeType = downloadingTask.mimeType;
                if (mimeType != null && mimeType.startsWith("image/")) {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("web_url", downloadingTask.webUrl);
                    params.put("host", StringUtils.getHost(downloadingTask.webUrl));
                    tracker.trackEvent("download_image_fail", params);
                }
            }
        }
    }

    @Override
    public final void syncDownloadState() {
        MainView mainView = (MainView) view;
        if (mainView == null) {
            return;
        }
        // Captures both this presenter and the current view before queuing on the background
        // executor.
        pk_2 command = new pk_2(2, this, mainView);
        ExecutorHolder.background.execute(command);
    }
}
