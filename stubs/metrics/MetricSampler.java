// Stand-in for Firebase Performance Monitoring's memory gauge collector (R8-renamed; not
// rebuilt): called members only. A reading is the heap in use at the timer's moment.
package metrics;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

import metricdata.MetricReading;

public final class MetricSampler {
    public final ConcurrentLinkedQueue<MetricReading> readings = new ConcurrentLinkedQueue<>();

    public MetricReading sample(Timer timer) {
        if (timer == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        return new MetricReading(timer.b + timer.a(), (runtime.totalMemory() - runtime.freeMemory()) / 1024L);
    }
}
