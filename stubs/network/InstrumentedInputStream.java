// Stand-in for Firebase Performance Monitoring's network instrumentation (not rebuilt): called members only; it keeps the metrics it is handed and sends none.
package network;

import com.google.firebase.perf.util.Timer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import metrics.NetworkMetricsBuilder;

/** A response body that completes its request's metrics when it has been read to the end. */
public class InstrumentedInputStream extends FilterInputStream {
    public final NetworkMetricsBuilder metricsBuilder;
    public final Timer timer;
    public long bytesRead;

    public InstrumentedInputStream(InputStream in, NetworkMetricsBuilder metricsBuilder, Timer timer) {
        super(in);
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        count(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        count(n);
        return n;
    }

    private void count(int n) {
        if (n == -1) {
            metricsBuilder.setContentLength(bytesRead);
            metricsBuilder.setResponseEndTimeUs(timer.a());
            metricsBuilder.complete();
        } else {
            bytesRead += n;
        }
    }
}
