/*
 * TimerTask that, on each run, increments the tracker's heartbeat count, stores the current
 * wall-clock time under last_heartbeat_time in the shared preference store, and logs the new
 * count.
 */
package app.progress;

import prefs.PreferenceStore;

import java.util.TimerTask;

public final class HeartbeatTask extends TimerTask {
    public final ProcessTracker tracker;

    public HeartbeatTask(ProcessTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Record heartbeat count and time.
        tracker.heartbeatCount++;
        PreferenceStore preferenceStore = ProcessTracker.prefs;
        preferenceStore.putLong(tracker.context, "last_heartbeat_time", System.currentTimeMillis());
        ProcessTracker.logger.info("onHeartbeat: " + tracker.heartbeatCount);
    }
}
