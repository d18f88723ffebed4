/*
 * Keeps one monitor per process, bound to the application context, and defines a receiver for the
 * device being unlocked. On ACTION_USER_PRESENT the receiver schedules a t_2 built with this
 * monitor and 4 to run 400 ms later.
 */
package app.ads.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.applovin.impl.adview.t_2;
import com.drasavik.application.MainApplication;
import common.Logger2;

public final class UserPresentMonitor {

    public static final Logger2 LOG = new Logger2("UserPresentMonitor");

    public final Context context;

    public static volatile UserPresentMonitor instance;

    /**
     * Double-checked locking on the volatile instance creates the monitor once; later calls return
     * it and ignore their argument.
     */
    public static UserPresentMonitor getInstance(MainApplication application) {
        if (instance == null) {
            synchronized (UserPresentMonitor.class) {
                if (instance == null) {
                    instance = new UserPresentMonitor(application);
                }
            }
        }
        return instance;
    }

    public UserPresentMonitor(MainApplication context) {
        this.context = context.getApplicationContext();
    }

    /**
     * An inner, non-static class, so each receiver can pass its owning monitor to the delayed
     * task.
     */
    public final class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.debug("==> onReceive, UserPresentReceiver");
            // A null intent is ignored, and any action other than ACTION_USER_PRESENT does
            // nothing.
            if (intent == null) {
                return;
            }

            final String action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // new Handler() binds to the looper of the thread running onReceive, which is the
                // main thread for a receiver registered without its own handler.
                Handler mainHandler = new Handler();
                Runnable mainRunnable = new t_2(UserPresentMonitor.this, 4);
                mainHandler.postDelayed(mainRunnable, 400L);
            }
        }
    }

}
