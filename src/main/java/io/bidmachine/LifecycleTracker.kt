/*
 * Tracks the activity lifecycle to keep a weak reference to the latest started or resumed activity
 * and to post resumed and paused events on an event bus.
 */
package io.bidmachine

import android.app.Activity
import android.app.Application
import android.os.Bundle
import bz.EventBus
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import z30.ActivityHolder

@Suppress("unused")
object LifecycleTracker {
    /**
     * Atomic, starting false, so concurrent callers can test and set it without locking.
     */
    @JvmField
    val registered = AtomicBoolean(false)

    /**
     * Only started, resumed and paused do any work, and each one swallows any throwable so a
     * lifecycle callback cannot crash the app.
     */
    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Ignore
        }

        override fun onActivityStarted(activity: Activity) {
            try {
                // A weak reference lets a finished activity be garbage collected instead of being
                // held by the holder.
                ActivityHolder.activity = WeakReference(activity)
            } catch (t: Throwable) {
                // Ignore
            }
        }

        override fun onActivityResumed(activity: Activity) {
            try {
                // Set again on resume so the holder points at the foreground activity.
                ActivityHolder.activity = WeakReference(activity)
                EventBus.post(ResumedEvent())
            } catch (t: Throwable) {
                // Ignore
            }
        }

        override fun onActivityPaused(activity: Activity) {
            try {
                // Paused only posts the event and leaves the held activity reference unchanged.
                EventBus.post(PausedEvent())
            } catch (t: Throwable) {
                // Ignore
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Ignore
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // Ignore
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Ignore
        }
    }
}
