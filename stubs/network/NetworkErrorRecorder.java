// Stand-in for Firebase Performance Monitoring's network instrumentation (not rebuilt): called members only; it keeps the metrics it is handed and sends none.
package network;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetricsBuilder;

public class NetworkErrorRecorder {
    /** Records a request that failed on the client: the time until the failure, then completes it. */
    public static void recordException(Timer timer, NetworkMetricsBuilder metrics, NetworkMetricsBuilder builder) {
        builder.setResponseEndTimeUs(timer.a());
        builder.setClientError();
        builder.complete();
    }
}
