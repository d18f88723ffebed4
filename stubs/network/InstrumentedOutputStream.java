// Stand-in for Firebase Performance Monitoring's network instrumentation (not rebuilt): called members only; it keeps the metrics it is handed and sends none.
package network;

import com.google.firebase.perf.util.Timer;

import java.io.FilterOutputStream;
import java.io.OutputStream;

import metrics.NetworkMetricsBuilder;

/** A request body written through to the connection. */
public class InstrumentedOutputStream extends FilterOutputStream {
    public final NetworkMetricsBuilder metricsBuilder;
    public final Timer timer;

    public InstrumentedOutputStream(OutputStream out, NetworkMetricsBuilder metricsBuilder, Timer timer) {
        super(out);
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
    }
}
