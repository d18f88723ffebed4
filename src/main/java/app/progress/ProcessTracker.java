/*
 * Per-process state used by the heartbeat and daily-alive timer tasks: an application context, the
 * counters they increment, and a static logger and preference store built with the same name.
 * instance is a volatile slot for a single tracker.
 */
package app.progress;

import android.content.Context;

import com.drasavik.application.MainApplication;

import common.Logger2;
import prefs.PreferenceStore;

// The lifecycle of ProcessTracker object changes with the lifecycle of Application.
public final class ProcessTracker {

    public static final Logger2 logger = new Logger2("pdaes");
    public static final PreferenceStore prefs = new PreferenceStore("pdaes");

    public static volatile ProcessTracker instance;

    /**
     * Taken from getApplicationContext, so it lives as long as the process rather than a single
     * screen.
     */
    public final Context context;
    public volatile boolean active;

    /**
     * Counts heartbeats in memory, starting at 0; nothing shown here restores it from preferences.
     */
    public int heartbeatCount;

    public int progressActiveDays;

    public ProcessTracker(MainApplication mainApplication) {
        this.context = mainApplication.getApplicationContext();
    }

}
