// Stand-in for Firebase Performance Monitoring's network instrumentation (not rebuilt): called members only; it keeps the metrics it is handed and sends none.
package metrics;

import transport.MetricsTransport;

/** The metrics of one network request, as they are recorded. */
public class NetworkMetricsBuilder {
    public final MetricsTransport transport;
    public final RequestMetric requestMetric = new RequestMetric();
    public String url;
    public String httpMethod;
    public String contentType;
    public long requestStartTimeUs;
    public long responseEndTimeUs;
    public long contentLength = -1L;
    public int responseCode;
    public boolean clientError;
    public boolean completed;

    public NetworkMetricsBuilder(MetricsTransport transport) {
        this.transport = transport;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setRequestStartTimeUs(long requestStartTimeUs) {
        this.requestStartTimeUs = requestStartTimeUs;
    }

    public void setResponseEndTimeUs(long responseEndTimeUs) {
        this.responseEndTimeUs = responseEndTimeUs;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setClientError() {
        clientError = true;
    }

    /** Marks the record finished (nothing is sent from here). */
    public void complete() {
        completed = true;
    }

    public static class RequestMetric {
        public long responseStartTimeUs;

        public void setResponseStartTimeUs(long responseStartTimeUs) {
            this.responseStartTimeUs = responseStartTimeUs;
        }
    }
}
