/*
 * Per-activity lifecycle hook of the lock. Every created activity gets the screenshot setting
 * applied. On each resume of an activity outside LockManager.IGNORE_ACTIVITY_SET, the lock is
 * shown while the is_unlocked preference is false. Create and destroy of other activities are only
 * logged.
 */
package app.lock;

import android.app.Activity;
import android.view.WindowManager;

import app.core.ActivityTracker;
import common.Logger2;
import app.settings2.AppPrefs;

public final class LockActivityCallback
    implements ActivityTracker.ActivityCallback
{
    public final LockManager lockManager;


    public LockActivityCallback(LockManager lockManager)
    {
        this.lockManager = lockManager;
    }


    @Override
    public void onActivityEvent(Activity activity, ActivityTracker.ActivityEvent event)
    {
        Logger2 logger = LockManager.logger;
        if (event == ActivityTracker.ActivityEvent.onCreate)
        {
            // allow_screenshot defaults to true; when it is false, FLAG_SECURE keeps the window
            // out of screenshots. This runs before the ignore check, so ignored activities get the
            // flag too.
            if (! AppPrefs.PREFS.getBoolean(activity, "allow_screenshot", true))
            {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        String className = activity.getClass().getName();
        // Matching uses the fully qualified class name, so a renamed activity no longer matches
        // its entry.
        if (LockManager.IGNORE_ACTIVITY_SET.contains(className))
        {
            logger.debug("In IGNORE_ACTIVITY_SET. Pass show locking");
            return;
        }

        if (event == ActivityTracker.ActivityEvent.onResume)
        {
            logger.debug("(" + activity.getClass().getSimpleName() + ") onResume. Unlock: "
                + AppPrefs.isVaultLockEnabled(lockManager.app));
            // AppForegroundObserver and ScreenOffReceiver both clear is_unlocked, so a resume
            // after going to the background or after screen off reaches showLock.
            if (! AppPrefs.PREFS.getBoolean(activity, "is_unlocked", false))
            {
                logger.debug("Not unlocked. Show Locking, activity: " + activity.getClass().getSimpleName());
                lockManager.showLock(activity, LockManager.ShowReason.Resume);
            }
        }
        else if (event == ActivityTracker.ActivityEvent.onCreate)
        {
            logger.debug("(" + activity.getClass().getSimpleName() + ") onCreate. Unlock: "
                + AppPrefs.isVaultLockEnabled(lockManager.app));
        }
        else if (event == ActivityTracker.ActivityEvent.onDestroy)
        {
            logger.debug("(" + activity.getClass().getSimpleName() + ") onDestroy. Unlock: "
                + AppPrefs.isVaultLockEnabled(lockManager.app));
        }
    }
}
