/*
 * Hands out Firebase Performance traces through one shared, lazily created instance; callers start
 * and stop each returned Trace themselves.
 */
package tracing;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * Creates the performance traces that time ad loads.
 */
public final class TraceManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TraceManager instance;

    public static TraceManager getInstance() {
        if (instance == null) {
            synchronized (TraceManager.class) {
                if (instance == null) {
                    instance = new TraceManager();
                }
            }
        }
        return instance;
    }

    public Trace createTrace(String name) {
        return FirebasePerformance.getInstance().newTrace(name);
    }
}
