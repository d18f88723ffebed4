/*
 * Turns process-lifecycle pause and resume into background and foreground callbacks for registered
 * listeners. One lazily created instance holds the listener list. AdsManager adds its listener and
 * then registers this instance with the process lifecycle. isAppInForeground is a separate check
 * that queries the process importance directly.
 */
package app.ads3;

import android.app.ActivityManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import common.Logger2;

import java.util.ArrayList;

public final class AppStateController implements DefaultLifecycleObserver {
    public static final Logger2 LOG = new Logger2("AdsAppStateController");
    public static volatile AppStateController instance;
    /**
     * Duplicates are not filtered, so a listener added twice is called twice per event.
     */
    public final ArrayList<AppStateListener> mAppStateListeners = new ArrayList<>();

    public interface AppStateListener {
        void onBackground();

        void onForeground();
    }

    public static AppStateController getInstance() {
        if (instance == null) {
            synchronized (AppStateController.class) {
                if (instance == null) {
                    instance = new AppStateController();
                }
            }
        }
        return instance;
    }

    /**
     * Reads this process's own memory state. Only importance 100 or 200 returns true; any other
     * value returns false.
     */
    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        int importance = runningAppProcessInfo.importance;
        return importance == 100 || importance == 200;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        LOG.debug("==> onPause");
        ArrayList<AppStateListener> list = this.mAppStateListeners;
        // The size is read once before the loop, so a listener added during dispatch is not called
        // in this pass.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).onBackground();
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        LOG.debug("==> onResume");
        ArrayList<AppStateListener> list = this.mAppStateListeners;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).onForeground();
        }
    }
}
