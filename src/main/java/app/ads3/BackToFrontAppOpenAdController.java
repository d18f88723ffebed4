/*
 * Decides, each time the app returns to the foreground, whether to open the configured
 * back-to-front activity on top of the activity the user left; if not, it passes that activity to
 * the callback. Activity lifecycle callbacks keep currentActivity pointing at the last started
 * activity and clear it on a stop. onForeground reads that field together with lastShowTime, the
 * ads config, and a chain of remote-config, permission, activity-type and class-name list checks.
 * Only the path that launches the activity skips the callback.
 */
package app.ads3;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adtiny.director.activity.BaseAppOpenLandingActivity;
import com.adtiny.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;
import com.adtiny.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.activity.DialogFragmentActivity;

import java.util.HashSet;

import common.Logger2;
import logging.LogUtil;
import app.ads4.AdType;
import remoteconfig.RemoteConfig;
import app.ads5.AdPermissionChecker;

public final class BackToFrontAppOpenAdController implements Application.ActivityLifecycleCallbacks, AppStateController.AppStateListener {

    public static final Logger2 logger = new Logger2("BackToFrontAppOpenAdController");
    public static volatile BackToFrontAppOpenAdController instance;
    /**
     * Receives currentActivity through b on every path in onForeground that ends without launching
     * the activity; when it is null, those paths simply return.
     */
    public com.mbridge.msdk.config.component.common.metrics.c_2 callback;
    public Activity currentActivity;
    /**
     * Elapsed-realtime milliseconds; onForeground resets it to 0 when it falls inside the
     * 30-second window, so the next foreground measures from zero.
     */
    public volatile long lastShowTime = 0;

    /**
     * Built once under the class lock, using double-checked locking over the volatile instance
     * field.
     */
    public static BackToFrontAppOpenAdController getInstance() {
        if (instance == null) {
            synchronized (BackToFrontAppOpenAdController.class) {
                if (instance == null) {
                    instance = new BackToFrontAppOpenAdController();
                }
            }
        }
        return instance;
    }

    @Override
    public void onForeground() {
        logger.info("==> doOnAppGoForeground");

        // Example: with lastShowTime at 100,000 and now at 120,000, the gap is 20,000 ms, which is
        // under 30,000, so nothing is launched and the timestamp is reset.
        long now = SystemClock.elapsedRealtime();
        if ((now - lastShowTime) < 30000) {
            lastShowTime = 0;
            if (callback != null) {
                callback.b(currentActivity);
            }
            return;
        }

        // Ordered gates follow; each one that fails logs, hands currentActivity to the callback
        // and returns.
        AdsConfig config = AdsManager.getInstance().config;

        // 没有配置AppOpen广告Unit，则有不显示该广告
        if (TextUtils.isEmpty(config.getAdUnitId(AdType.AppOpen))) {
            logger.info("AppOpenAdUnitId is empty, do not show");
            if (callback != null) {
                callback.b(currentActivity);
            }
            return;
        }

        // 没有配置目标Activity，则不显示该广告
        if (config.backToFrontActivityClass == null) {
            logger.info("backToFrontActivityClass is null, do not show");
            if (callback != null) {
                callback.b(currentActivity);
            }
            return;
        }

        // 当前Activity为空，则不显示该广告
        if (currentActivity == null) {
            logger.info("currentActivity is null");
            if (callback != null) {
                callback.b(currentActivity);
            }
            return;
        }

        if (shouldShowBackToFrontActivity(currentActivity)) {
            logger.info("Show backToFrontActivity, currentActivity: " + currentActivity.getComponentName().getClassName());

            // The activity is launched from the current activity, and overridePendingTransition(0,
            // 0) right after makes the switch happen without an animation; the callback is not
            // invoked on this path.
            Intent intent = new Intent(currentActivity, config.backToFrontActivityClass);
            currentActivity.startActivity(intent);
            currentActivity.overridePendingTransition(0, 0);
            return;
        }

        logger.info("shouldShowBackToFrontActivity returns false, do not show");
        if (callback != null) {
            callback.b(currentActivity);
        }
    }

    /**
     * Returns true only when both remote-config switches allow it, the activity is non-null, and
     * AdPermissionChecker.shouldShowAd approves. The activity must also be a ThinkActivity but
     * none of the excluded dialog, landing or full-screen native types, pass the whitelist when
     * one exists, and match no blacklist entry.
     */
    private static boolean shouldShowBackToFrontActivity(Activity activity) {
        Logger2 checkerLogger = AdPermissionChecker.logger;
        if (!RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdEnabled", true)) {
            checkerLogger.info("App open ad is disabled by remote config, skip showing");
            return false;
        }
        if (!RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
            checkerLogger.info("Back to front app open ad is disabled by remote config, skip showing");
            return false;
        }
        // This check comes after the remote-config checks, so a disabled feature is logged as such
        // even when no activity is present.
        if (activity == null) {
            checkerLogger.info("TopActivity is null, skip showing app open ad");
            return false;
        }
        if (!AdPermissionChecker.shouldShowAd(activity, AdType.AppOpen, null)) {
            checkerLogger.info("Should not show app open ad, skip showing app open ad");
            return false;
        }

        String className = activity.getComponentName().getClassName();
        if (!(activity instanceof ThinkActivity)) {
            LogUtil.log("The top activity is not instance of ThinkActivity, Skip showing back to front app open ad, className: ",
                    className, checkerLogger);
            return false;
        }
        if (activity instanceof DialogFragmentActivity) {
            LogUtil.log("The top activity is instance of DialogFragmentActivity, Skip showing back to front app open ad, className: ",
                    className, checkerLogger);
            return false;
        }
        if (activity instanceof BaseAppOpenLandingActivity) {
            LogUtil.log("The top activity is instance of BaseAppOpenLandingActivity, Skip showing back to front app open ad, className: ",
                    className, checkerLogger);
            return false;
        }
        if (activity instanceof NativeInterstitialActivity || activity instanceof NativeAppOpenActivity) {
            LogUtil.log("The top activity is instance of NativeInterstitialActivity or NativeAppOpenActivity, Skip showing back to front app open ad, className: ",
                    className, checkerLogger);
            return false;
        }

        // Whitelist and blacklist entries are matched as class name suffixes
        HashSet whitelist = AdPermissionChecker.backToFrontActivitiesWhitelist;
        // An empty whitelist turns whitelist mode off, so every class name passes this step.
        // Example: the whitelist {"MainActivity"} admits com.x.MainActivity and also
        // com.x.OtherMainActivity, but rejects com.x.SettingsActivity.
        if (!whitelist.isEmpty()) {
            checkerLogger.info("BackToFrontActivitiesWhitelist is not empty. use white list mode");
            boolean inWhitelist = false;
            for (Object suffix : whitelist) {
                if (className.endsWith((String) suffix)) {
                    inWhitelist = true;
                    break;
                }
            }
            if (!inWhitelist) {
                LogUtil.log("Activity is not in whitelist, skip showing back to front app open ad.  ClassName: ",
                        className, checkerLogger);
                return false;
            }
        }

        // The blacklist is checked even for whitelisted classes, so a name that matches both lists
        // is rejected.
        HashSet blacklist = AdPermissionChecker.backToFrontActivitiesBlacklist;
        for (Object suffix : blacklist) {
            if (className.endsWith((String) suffix)) {
                checkerLogger.info("Activity is in black, skip showing back to front app open ad.  ClassName: "
                        .concat(className));
                return false;
            }
        }

        LogUtil.log("Should show AppOpen ads, activity class: ", className, checkerLogger);
        return true;
    }

    /**
     * Going to the background does nothing here; state is tracked only through the activity
     * callbacks.
     */
    @Override
    public void onBackground() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        logger.info("==> onActivityStarted: " + activity.getComponentName().getClassName());
        // Holds the most recently started activity, for onForeground to open the ad activity over.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        logger.info("==> onActivityStopped: " + activity.getComponentName().getClassName());
        // Cleared on every stop, without comparing against the stored activity.
        currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
