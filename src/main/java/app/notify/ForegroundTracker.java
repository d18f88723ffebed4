/*
 * A lazily created singleton that registers itself with ActivityTracker on construction and only
 * logs when the app becomes active or goes to the background.
 */
package app.notify;

import android.app.Activity;
import android.content.Context;

import app.core.ActivityTracker;
import common.Logger2;

public final class ForegroundTracker implements ActivityTracker.AppStateListener {

    public static final Logger2 log = Logger2.create(ForegroundTracker.class);

    /**
     * The field is volatile so that the double-checked creation in getInstance publishes a fully
     * built object to other threads.
     */
    public static volatile ForegroundTracker instance;
    public final Context context;

    public ForegroundTracker(Context context) {
        // Keeping the application context stops the singleton from holding on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        ActivityTracker.getInstance().addListener(this);
    }

    public static ForegroundTracker getInstance(Context context) {
        if (instance == null) {
            synchronized(ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final void onAppActive(Activity appActiveActivity) {
        log.debug("==> onActiveApplication");
    }

    @Override
    public final void onAppBackground(Activity lastActiveActivity) {
        log.debug("==> onAppGoBackground");
    }
}
