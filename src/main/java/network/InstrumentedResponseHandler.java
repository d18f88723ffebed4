/*
 * Wraps an Apache HttpClient ResponseHandler so each response first fills the metrics builder with
 * the end time, the status code and, when present, the content length and type. It then completes
 * the metrics and lets the wrapped handler produce the result.
 */
package network;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetricsBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final NetworkMetricsBuilder metricsBuilder;
    public final Timer timer;

    public InstrumentedResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, NetworkMetricsBuilder metricsBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricsBuilder = metricsBuilder;
    }

    @Override // org.apache.http.client.ResponseHandler
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        NetworkMetricsBuilder networkMetricsBuilder = this.metricsBuilder;
        networkMetricsBuilder.setResponseEndTimeUs(this.timer.a());
        networkMetricsBuilder.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        // Either value may be null, which leaves that field unset.
        Long contentLength = NetworkHeaderUtils.getContentLength(httpResponse);
        if (contentLength != null) {
            networkMetricsBuilder.setContentLength(contentLength);
        }
        String contentType = NetworkHeaderUtils.getContentType(httpResponse);
        if (contentType != null) {
            networkMetricsBuilder.setContentType(contentType);
        }
        // Metrics are completed before the delegate runs, so they are recorded even when the
        // delegate throws.
        networkMetricsBuilder.complete();
        return this.delegate.handleResponse(httpResponse);
    }
}
