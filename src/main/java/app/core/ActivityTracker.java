/*
 * Keeps a process-wide record of the app's activities from the Application's lifecycle callbacks:
 * the live activities, the resumed one, and the class and time of the last one paused. A started
 * counter turns per-activity start and stop events into app-level active and background calls to
 * AppStateListeners, while ActivityCallbacks hear every raw event. Nothing is recorded until init
 * or register has run on the Application.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: which exist, which is on top, and when the app as a whole comes to
 * the foreground or goes to the background. Registered once on the Application.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public enum ActivityEvent {
        onCreate, onStart, onResume, onPause, onStop, onDestroy
    }

    /** Told when the first activity starts (app active) and when the last one stops. */
    public interface AppStateListener {
        /**
         * By default an app-active call is also reported as a foreground call, so a listener that
         * needs only one hook can override onAppForeground.
         */
        default void onAppActive(Activity activity) {
            onAppForeground(activity);
        }

        default void onAppForeground(Activity activity) {
        }

        void onAppBackground(Activity activity);
    }

    public interface ForegroundListener extends AppStateListener {
    }

    /** Told of every lifecycle event of every activity. */
    public interface ActivityCallback {
        void onActivityEvent(Activity activity, ActivityEvent event);
    }

    /**
     * Volatile plus the second null check inside the lock keep two threads from each building an
     * instance.
     */
    public static volatile ActivityTracker instance;

    /**
     * Copy-on-write lists let a listener add or remove itself while a dispatch loop iterates,
     * without a ConcurrentModificationException.
     */
    public final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    public final List<ActivityCallback> callbacks = new CopyOnWriteArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public Activity currentActivity;
    public long lastTopActivityTime;
    public Class<?> lastTopActivityClass;
    public int startedCount;
    public boolean registered;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        register(application);
    }

    /**
     * The flag makes repeated calls harmless; registering twice would deliver every lifecycle
     * event twice and double-count starts.
     */
    public synchronized void register(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(Activity activity, ActivityEvent event) {
        for (ActivityCallback callback : callbacks) {
            callback.onActivityEvent(activity, event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        dispatch(activity, ActivityEvent.onCreate);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        dispatch(activity, ActivityEvent.onStart);
        // Only the step from 0 to 1 reports activity: starting A gives 1 and fires onAppActive;
        // opening B from A starts B (2) before A stops (1), so nothing fires.
        if (startedCount == 1) {
            for (AppStateListener listener : listeners) {
                listener.onAppActive(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        dispatch(activity, ActivityEvent.onResume);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
        lastTopActivityClass = activity.getClass();
        lastTopActivityTime = SystemClock.elapsedRealtime();
        dispatch(activity, ActivityEvent.onPause);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so a stop without a matching counted start, such as one for an activity
        // started before registration, cannot push the count negative and hide the next active
        // call.
        startedCount = Math.max(0, startedCount - 1);
        dispatch(activity, ActivityEvent.onStop);
        if (startedCount == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        dispatch(activity, ActivityEvent.onDestroy);
    }
}
