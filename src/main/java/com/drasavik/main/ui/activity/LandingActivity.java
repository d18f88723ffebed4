/*
 * Launch screen shown before the main screen. onCreate tracks first-open and deep-link events,
 * closes itself when it is not the task root, starts a SplashController and saves the launch
 * extras. nextAction, an override of the base landing activity, stores privacy acceptance on the
 * first pass and shows a notification prompt from API 33; on later passes it enforces a 2 s
 * minimum since creation unless an app-open ad was shown. The main screen is reached through
 * showInterstitialThenMain or startMainActivity, and get() builds its intent from the saved
 * extras.
 */
package com.drasavik.main.ui.activity;

import android.content.Intent;

import java.util.function.Supplier;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ads3.AdsManager;
import app.ads4.AdType;
import common.AppContextHolder;
import common.Logger2;
import app.deeplink.DeepLinkHelper;
import app.dialog.RequestNotificationDialogFragment;
import app.listeners.LandingNotificationHandler;
import app.logformat.LogFormat;
import app.notification.NotificationHelper;
import prefs.PreferenceStore;
import app.mvp.BasePresenter;
import remote.RemoteConfigController;
import app.settings2.AppPrefs;
import app.splash.SplashController;
import app.taskqueue.PendingTaskQueue;
import app.tracking.EventTracker;

import com.adtiny.director.activity.BaseAppOpenLandingActivity;
import com.applovin.impl.adview.c0_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.adview.w_2;
import com.applovin.impl.vf_2;
import com.ironsource.adqualitysdk.sdk.R;

import java.util.HashMap;

public class LandingActivity extends BaseAppOpenLandingActivity<BasePresenter> implements Supplier<Intent> {
    public static final Logger2 LOGGER = Logger2.create(LandingActivity.class);
    /**
     * Cancelled in onDestroy if it is set.
     */
    public CountDownTimer countDownTimer = null;
    public String startFrom;
    public String detectUrl;
    /**
     * Stays -1 when the download_task_id extra is absent, and that -1 is passed on to the main
     * screen's intent.
     */
    public long downloadTaskId = -1L;
    public String recommendUrl;
    /**
     * When true, nextAction skips the 2 s wait and goes straight to the interstitial step.
     */
    public boolean requestingNotificationPermission = false;
    public SplashController splashController;
    /**
     * elapsedRealtime taken near the end of onCreate. It is the start point for nextAction's 2 s
     * minimum.
     */
    public long createTime;
    /** Read by LandingCountDownTimer: when set, a ready interstitial is skipped and the screen finishes. */
    public boolean shouldFinish;

    @Override
    public final View getContentView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public final String getAppOpenAdScene() {
        return "O_AppStart";
    }

    @Override
    public final int getLoadTimeoutSeconds() {
        // Seconds reported to the base activity as the app-open ad load timeout.
        return 15;
    }

    @Override
    public final void nextAction() {
        String message = "nextAction, mIsRequestingNotificationPermission:" + this.requestingNotificationPermission;
        Logger2 logger = LOGGER;
        logger.info(message);
        PreferenceStore prefs = AppPrefs.PREFS;
        // A stored privacy acceptance marks a later pass. The first pass stores it further down
        // and goes to the notification step instead.
        if (prefs.getBoolean(this, "accept_privacy_policy", false)) {
            if (this.requestingNotificationPermission) {
                showInterstitialThenMain();
                return;
            }
            // Wait time is measured from createTime. Created 500 ms ago with no ad shown gives
            // remainingTime 1500, and the start is posted after that delay. At 2000 ms or more, or
            // once the app-open ad state is AdShown, the main screen starts at once.
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.createTime;
            StringBuilder builder = com.google.android.gms.internal.ads.e_2.a(elapsedRealtime, "waitTime: ", ", hasShownAd:");
            BaseAppOpenLandingActivity.AppOpenAdState adShown = BaseAppOpenLandingActivity.AppOpenAdState.AdShown;
            c0_2.b(builder.append(BaseAppOpenLandingActivity.appOpenAdState == adShown).append(", mCreateTime:"), this.createTime, logger);
            if (elapsedRealtime < 2000L && BaseAppOpenLandingActivity.appOpenAdState != adShown) {
                long remainingTime = 2000L - elapsedRealtime;
                logger.info("wait for " + remainingTime + " to start main activity");
                new Handler().postDelayed(new u_2(this, 4), remainingTime);
                return;
            }
            startMainActivity();
            return;
        }
        // Acceptance is saved before any prompt, so the next call to nextAction takes the branch
        // above.
        prefs.setBoolean(this, "accept_privacy_policy", true);
        if (Build.VERSION.SDK_INT >= 33) {
            // If the notification dialog is already attached, nothing more happens, so repeated
            // calls cannot stack a second one.
            if (getSupportFragmentManager().findFragmentByTag("RequestNotificationDialogFragment") != null) {
                return;
            }
            DialogFragment requestNotificationDialog = new RequestNotificationDialogFragment();
            requestNotificationDialog.setCancelable(true);
            showDialogFragment(requestNotificationDialog, "RequestNotificationDialogFragment");
            EventTracker.getInstance().trackEvent("notification_guidance", null);
            // Results posted under request_key go to LandingNotificationHandler, and the listener
            // is tied to this activity's lifecycle.
            getSupportFragmentManager().setFragmentResultListener("request_key", this, new LandingNotificationHandler(this));
            return;
        }
        // Below API 33 there is no notification prompt, and the flow goes straight to the
        // interstitial step.
        showInterstitialThenMain();
    }

    @Override
    public final boolean shouldShowAppOpenAd() {
        // An app-open ad is allowed once the launch count is above zero. On the first launch it is
        // allowed only when the remote flag FirstOpenShowAppOpen is true, and that flag defaults
        // to false.
        return AppPrefs.getLaunchTimes(this) > 0 || RemoteConfigController.getInstance().getBoolean("app", "FirstOpenShowAppOpen", false);
    }

    public final void showInterstitialThenMain() {
        // When the interstitial may be shown, the start task runs now if the activity is active.
        // If it is paused, the task goes into pendingTaskQueue with no tag.
        if (AdsManager.getInstance().canShowAd(AdType.Interstitial, "I_EnterMainPage")) {
            w_2 startMainTask = new w_2(this, 5);
            // Defer until the activity resumes
            if (isPaused) {
                PendingTaskQueue taskQueue = this.pendingTaskQueue;
                PendingTaskQueue.PendingTask pendingTask = new PendingTaskQueue.PendingTask();
                pendingTask.runnable = startMainTask;
                pendingTask.tag = null;
                taskQueue.tasks.add(pendingTask);
                return;
            }
            startMainTask.run();
            return;
        }
        // When no interstitial may be shown, the main screen starts directly.
        LOGGER.info("Should not show I_ENTER_MAIN_PAGE, just startMainActivityAndFinishSelf");
        startMainActivity();
    }

    /** The main screen's intent with the launch extras this screen read (vf_2 case 5 starts it). */
    @Override
    public final Intent get() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", this.startFrom);
        intent.putExtra("url", this.detectUrl);
        intent.putExtra("download_task_id", this.downloadTaskId);
        intent.putExtra("recommend_url", this.recommendUrl);
        return intent;
    }

    public final void startMainActivity() {
        String message = "startMainActivity, TaskId: " + this.downloadTaskId + ", From:" + this.startFrom;
        LOGGER.info(message);
        AppContextHolder.execute(new vf_2(this, 5));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2 logger = LOGGER;
        logger.debug("landing activity running...", null);
        PreferenceStore prefs = AppPrefs.PREFS;
        // A launch_times value of 0 (the default) marks the first launch, so th_first_open is
        // tracked once.
        if (prefs.getInt(this, 0, "launch_times") == 0) {
            EventTracker.getInstance().trackEvent("th_first_open", null);
        }
        // Deep links are handled only on a fresh start with no saved state, so recreating the
        // activity does not send the event again.
        if (bundle == null && getIntent() != null) {
            Intent intent = getIntent();
            boolean isAceLink;
            Uri data;
            if (intent != null && (data = intent.getData()) != null) {
                // A link counts only when its host is open.app.ace, compared without regard to
                // case.
                isAceLink = "open.app.ace".equalsIgnoreCase(data.getHost());
            } else {
                isAceLink = false;
            }
            boolean eventSent;
            if (!isAceLink) {
                eventSent = false;
            } else {
                Logger2 deepLinkLogger = DeepLinkHelper.LOGGER;
                Uri uri = intent.getData();
                String host = uri.getHost();
                String featureId;
                // The host is checked again here. The path must be /open_feature and the feature
                // parameter must be non-empty, or featureId becomes null and the event records
                // "none". A path of /open_feature with feature=x sends feature_id x, while any
                // other path sends none.
                if (!"open.app.ace".equalsIgnoreCase(host)) {
                    deepLinkLogger.warn("Unknown data host, host: " + host);
                    featureId = null;
                } else {
                    String path = uri.getPath();
                    if (!"/open_feature".equalsIgnoreCase(path)) {
                        deepLinkLogger.warn("Unknown data path, path: " + path);
                        featureId = null;
                    } else {
                        featureId = uri.getQueryParameter("feature");
                        if (!TextUtils.isEmpty(featureId)) {
                            LogFormat.logConcat("featureId: ", featureId, deepLinkLogger);
                        } else {
                            deepLinkLogger.warn("Unexpected uri format, uri: " + uri);
                            featureId = null;
                        }
                    }
                }
                EventTracker eventTracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("feature_id", featureId == null ? "none" : featureId);
                eventTracker.trackEvent("deep_link_ace", params);
                eventSent = true;
            }
            if (eventSent) {
                logger.info("ACE event sent");
            }
        }
        // A launch into an existing task closes this screen at once, so the splash, the extras and
        // the timing below are all skipped.
        if (!isTaskRoot()) {
            logger.info("LandingActivity is task root, finish.");
            finish();
            return;
        }
        this.splashController = new SplashController(this, R.string.app_name);
        this.splashController.start();
        // These extras are the values that get() copies into the main screen's intent.
        this.startFrom = getIntent().getStringExtra("start_from");
        this.detectUrl = getIntent().getStringExtra("detect_url");
        this.downloadTaskId = getIntent().getLongExtra("download_task_id", -1L);
        this.recommendUrl = getIntent().getStringExtra("recommend_url");
        androidx.fragment.app.o_2.c(new StringBuilder("mFrom = ").append(this.startFrom).append(", mDetect Url: ").append(this.detectUrl)
                .append(" mTaskId : ").append(this.downloadTaskId).append(" mRecommendUrl: "), this.recommendUrl, logger);
        if (this.startFrom != null) {
            NotificationHelper.handleStartFrom(this, this.startFrom);
        }
        if ("from_single_download_failed_notification".equals(this.startFrom)) {
            // The failed-download notification is cancelled by the id task id + 2000, cast to int.
            // Task 15 cancels notification 2015.
            NotificationHelper.cancelNotification((int) (this.downloadTaskId + 2000L), this);
        }
        setContentView(pdownloader.social.media.saver.video.downloader.R.layout.activity_landing);
        RemoteConfigController remoteConfigController = RemoteConfigController.getInstance();
        // The remote config refresh runs only when the controller is ready and is initialized with
        // an instance. Otherwise it only logs that it skipped.
        if (!remoteConfigController.ready) {
            RemoteConfigController.LOGGER.debug("Not ready. Skip refreshFromServer", null);
        } else if (RemoteConfigController.isInitialized() && RemoteConfigController.instance != null) {
            RemoteConfigController.refresh(false);
        }
        // The timestamp is taken after set-up, so nextAction's 2 s minimum counts from this point.
        this.createTime = SystemClock.elapsedRealtime();
        // enter_guidance is tracked only once, guarded by the has_entered_guidance flag.
        if (!prefs.getBoolean(this, "has_entered_guidance", false)) {
            prefs.setBoolean(this, "has_entered_guidance", true);
            EventTracker.getInstance().trackEvent("enter_guidance", null);
        }
    }

    @Override
    public final void onDestroy() {
        // Both the timer and the splash may be null, for example after onCreate finished early, so
        // each is checked before it is released and super runs last.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SplashController splashController = this.splashController;
        if (splashController != null) {
            splashController.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // All four extras are replaced by the new intent's values, and missing ones become null or
        // -1. The notification handling from onCreate is repeated, but no deep-link event is sent
        // here.
        this.startFrom = intent.getStringExtra("start_from");
        this.detectUrl = intent.getStringExtra("detect_url");
        this.downloadTaskId = intent.getLongExtra("download_task_id", -1L);
        this.recommendUrl = intent.getStringExtra("recommend_url");
        if (this.startFrom != null) {
            NotificationHelper.handleStartFrom(this, this.startFrom);
        }
        if ("from_single_download_failed_notification".equals(this.startFrom)) {
            NotificationHelper.cancelNotification((int) (this.downloadTaskId + 2000L), this);
        }
    }
}
