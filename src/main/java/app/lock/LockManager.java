package app.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drasavik.main.ui.activity.PasscodeLockActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;
import common.Logger2;

/**
 * The app lock: shows the passcode screen when the app comes back to the foreground or an
 * activity resumes while the app is locked. Started by MainApplication, which sets the context.
 */
public final class LockManager {
    public static final Logger2 logger = new Logger2("LockManager");

    /** Screens that never bring up the lock themselves. */
    public static final Set<String> IGNORE_ACTIVITY_SET = new HashSet<>(Arrays.asList(
            "com.drasavik.main.ui.activity.PasscodeLockActivity", "com.drasavik.main.ui.activity.LockCoverActivity",
            "com.drasavik.main.ui.activity.SetDelayLockActivity", "com.drasavik.main.ui.activity.VerifySecurityQuestionActivity",
            "com.drasavik.main.ui.activity.VerifyEmailActivity", "com.drasavik.main.ui.activity.LandingActivity"));

    public enum ShowReason {
        Resume, ForeGround
    }

    public static LockManager instance;
    /** Set when the app itself opens another app (share, open with), so coming back does not lock. */
    public static boolean skipNext;

    public Context app;
    public long backgroundTime;
    public boolean screenOn = true;
    /** The screen whose lock is started and not yet created: its second reason (foreground, then resume) starts no other. */
    public Activity lockAskedBy;

    public static LockManager getInstance() {
        if (instance == null) {
            synchronized (LockManager.class) {
                if (instance == null) {
                    instance = new LockManager();
                }
            }
        }
        return instance;
    }

    public static void skipNextLock(Context context) {
        skipNext = true;
    }

    public static void markExternalLaunch(Activity activity) {
        skipNext = true;
    }

    public void ignoreNextLock(Context context) {
        skipNext = true;
    }

    public void showLock(Activity activity, ShowReason reason) {
        screenOn = true;
        if (IGNORE_ACTIVITY_SET.contains(activity.getClass().getName())) {
            return;
        }
        Context context = activity.getApplicationContext();
        if (!AppPrefs.PREFS.getBoolean(context, "enable_app_lock", false) || !new PinStore(context).hasPin()) {
            return;
        }
        if (AppPrefs.isUnlocked(context)) {
            return;
        }
        if (skipNext) {
            logger.debug("Skip this lock, reason: " + reason);
            skipNext = false;
            return;
        }
        // With the delay lock on, an unlock holds until its expiry time.
        if (AppPrefs.PREFS.getBoolean(context, "delay_lock_switch", false)
                && System.currentTimeMillis() < AppPrefs.PREFS.getLong(context, "pass_lock_expire_time", 0L)) {
            logger.debug("Within the delay lock time, no lock");
            return;
        }
        if (lockAskedBy == activity) {
            return;
        }
        lockAskedBy = activity;
        logger.debug("Show lock for " + activity.getClass().getSimpleName() + ", reason: " + reason);
        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        intent.putExtra("type", 3);
        activity.startActivity(intent);
    }
}
