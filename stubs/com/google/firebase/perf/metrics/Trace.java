// Stand-in for Firebase Performance Monitoring's trace (not rebuilt): called members only; it keeps
// whether it was stopped, and sends nothing.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
    }

    public void stop() {
        stopTime = SystemClock.elapsedRealtime();
    }

    public boolean isStopped() {
        return stopTime >= 0;
    }
}
