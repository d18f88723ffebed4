// Stand-in for Firebase Performance Monitoring's Timer (not rebuilt): called members only.
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    /** Wall-clock start, in microseconds. */
    public long b;
    private long startNanos;

    public Timer() {
        c();
    }

    /** Restarts the timer now. */
    public void c() {
        b = System.currentTimeMillis() * 1000L;
        startNanos = SystemClock.elapsedRealtimeNanos();
    }

    /** Microseconds since the start. */
    public long a() {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000L;
    }
}
