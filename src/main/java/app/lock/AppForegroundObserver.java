/*
 * Reacts to the whole app moving between foreground and background for the lock feature. Coming to
 * the foreground asks the shared LockManager to show the lock, unless the screen is off. Going to
 * the background stamps LockManager.backgroundTime and clears the is_unlocked preference, so the
 * next resume check in LockActivityCallback treats the app as locked.
 */
package app.lock;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import app.core.ActivityTracker;
import common.Logger2;
import app.settings2.AppPrefs;
import app.util.AndroidUtil;

import com.drasavik.application.MainApplication;

public final class AppForegroundObserver
    implements ActivityTracker.ForegroundListener
{
    public final LockManager lockManager;
    public final MainApplication app;


    public AppForegroundObserver(LockManager lockManager, MainApplication app)
    {
        this.lockManager = lockManager;
        this.app = app;
    }


    @Override
    public void onAppForeground(Activity activity)
    {
        Logger2 logger = LockManager.logger;
        // The activity may be null, so only its name for the log is guarded here; showLock
        // receives it as it is.
        String activityName = activity == null ? "null" : activity.getClass().getSimpleName();
        logger.debug("onAppGoForeground, activity: " + activityName +
            ", isUnlocked: " + AppPrefs.isUnlocked(lockManager.app));

        // Lock is only shown while the screen is on; assume on if PowerManager is missing
        PowerManager powerManager = (PowerManager) lockManager.app.getSystemService(Context.POWER_SERVICE);
        boolean screenOn;
        if (powerManager == null) {
            AndroidUtil.logger.error("PowerManager is null, return true as default", null);
            screenOn = true;
        } else {
            screenOn = powerManager.isInteractive();
        }

        if (!screenOn) {
            logger.debug("Screen is not on, cancel showing locking.");
            return;
        }

        lockManager.showLock(activity, LockManager.ShowReason.ForeGround);
    }

    @Override
    public void onAppBackground(Activity activity)
    {
        LockManager.logger.debug("onAppGoBackground");
        // Uses the boot-relative clock; ScreenOffReceiver subtracts this value from its own
        // reading to pick its delay.
        lockManager.backgroundTime = SystemClock.elapsedRealtime();

        if (AppPrefs.PREFS.getBoolean(app, "is_unlocked", false))
        {
            AppPrefs.PREFS.setBoolean(app, "is_unlocked", false);
        }

    }

}
