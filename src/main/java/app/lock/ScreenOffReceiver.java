/*
 * On the screen-off broadcast, resets the lock state in LockManager and in preferences so the app
 * counts as locked again. It then posts follow-up work after a delay that depends on how recently
 * the app went to the background. Other intent actions are ignored.
 */
package app.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import app.settings2.AppPrefs;
import app.util.AndroidUtil;

import com.vungle.ads.internal.ui.h_2;

public final class ScreenOffReceiver
    extends BroadcastReceiver
{
    public final LockManager lockManager;


    public ScreenOffReceiver(LockManager lockManager)
    {
        this.lockManager = lockManager;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
        {
            boolean isForeground = AndroidUtil.isAppInForeground(false);
            LockManager.logger.debug("On screen off. Is foreground: " + isForeground +
                ", isUnlocked: " + AppPrefs.isVaultLockEnabled(context));

            lockManager.screenOn = false;

            AppPrefs.PREFS.setBoolean(context, "has_show_delay_lock_toast", false);

            // reset time to lock
            AppPrefs.PREFS.setLong(context, "pass_lock_expire_time", 0L);
            if (AppPrefs.PREFS.getBoolean(context, "is_unlocked", false))
            {
                AppPrefs.PREFS.setBoolean(context, "is_unlocked", false);
            }

            // Post without delay if the app went to background less than 2 seconds ago,
            // otherwise after 1 second
            long diff = SystemClock.elapsedRealtime() - lockManager.backgroundTime;
            // Example: going to the background 500 ms before screen off gives diff 500 and delay
            // 0. Going 3000 ms before gives delay 1000, as does a diff of zero or less.
            long delay = diff <= 0L || diff >= 2000L ? 1000L : 0L;

            // The Handler is bound to the looper of the thread running onReceive.
            new Handler().postDelayed(new h_2(1, this, context), delay);
        }
    }
}
