// Stand-in for Firebase Performance Monitoring's CPU gauge collector (R8-renamed; not rebuilt):
// called members only. A reading is the process's CPU time at the timer's moment.
package perf;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

import perfdata.Measurement;

public final class MetricCollector {
    public final ConcurrentLinkedQueue<Measurement> measurements = new ConcurrentLinkedQueue<>();

    public Measurement collect(Timer timer) {
        if (timer == null) {
            return null;
        }
        return new Measurement(timer.b + timer.a(), android.os.Process.getElapsedCpuTime());
    }
}
