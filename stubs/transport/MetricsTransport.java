// Stand-in for Firebase Performance Monitoring's network instrumentation (not rebuilt): called members only; it keeps the metrics it is handed and sends none.
package transport;

/** Where finished network metrics go. */
public interface MetricsTransport {
}
