/*
 * Wraps an HttpURLConnection, forwarding each call to it while filling a NetworkMetricsBuilder
 * that it shares with the stream wrappers it returns. The request start time is fixed once, by
 * whichever of connect or recordRequestMethod runs first. The response start time is fixed once,
 * by the first response code or message query; -1 marks either time as not yet taken. Input, error
 * and output streams come back wrapped with the same builder and timer, and non-stream content
 * completes the metrics at once. An IOException from a wrapped call goes to NetworkErrorRecorder
 * and is then rethrown unchanged.
 */
package network;

import com.google.firebase.perf.util.Timer;

import logging.AppLogger;

import metrics.NetworkMetricsBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class InstrumentedHttpUrlConnection {
    public final HttpURLConnection connection;
    public final NetworkMetricsBuilder metricsBuilder;
    public final Timer timer;
    public long responseStartTimeUs;
    public long requestStartTimeUs;

    public static final AppLogger LOGGER = AppLogger.getInstance();

    public InstrumentedHttpUrlConnection(HttpURLConnection connection, Timer timer, NetworkMetricsBuilder metricsBuilder) {
        requestStartTimeUs = -1L;
        responseStartTimeUs = -1L;
        this.connection = connection;
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
        // The URL is recorded at construction, so both the connection and the builder must be
        // non-null here.
        metricsBuilder.setUrl(connection.getURL().toString());
    }

    @Override
    public final boolean equals(Object obj) {
        // equals and hashCode delegate to the wrapped connection, so this wrapper equals an object
        // exactly when connection.equals does.
        return connection.equals(obj);
    }

    public final void connect() throws IOException {
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        if (requestStartTimeUs == -1L) {
            Timer timer = this.timer;
            timer.c();
            long requestStartTimeUs = timer.b;
            this.requestStartTimeUs = requestStartTimeUs;
            metricsBuilder.setRequestStartTimeUs(requestStartTimeUs);
        }
        // The exception is recorded and rethrown as is, so callers see the same failure they would
        // see without the wrapper.
        try {
            connection.connect();
        } catch (IOException e) {
            NetworkErrorRecorder.recordException(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        Object content;
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        metricsBuilder.setResponseCode(responseCode);
        try {
            content = connection.getContent();
        } catch (IOException e) {
            NetworkErrorRecorder.recordException(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
        // Stream content is returned wrapped, with the metrics left open and the builder and timer
        // handed to the stream wrapper. Anything else, null included, has its type, length and end
        // time recorded and the metrics completed immediately.
        if (content instanceof InputStream) {
            metricsBuilder.setContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, metricsBuilder, timer);
        }
        metricsBuilder.setContentType(connection.getContentType());
        // getContentLength gives -1 when the length is unknown, and that value is stored as it is.
        metricsBuilder.setContentLength(connection.getContentLength());
        metricsBuilder.setResponseEndTimeUs(timer.a());
        metricsBuilder.complete();
        return content;
    }

    public final Object getContentWithTypes(Class[] types) throws IOException {
        Object content;
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        metricsBuilder.setResponseCode(responseCode);
        try {
            // URLConnection.getContent with types returns null when none of the classes fits, and
            // null then takes the non-stream path below.
            content = connection.getContent(types);
        } catch (IOException e) {
            NetworkErrorRecorder.recordException(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
        if (content instanceof InputStream) {
            metricsBuilder.setContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, metricsBuilder, timer);
        }
        metricsBuilder.setContentType(connection.getContentType());
        metricsBuilder.setContentLength(connection.getContentLength());
        metricsBuilder.setResponseEndTimeUs(timer.a());
        metricsBuilder.complete();
        return content;
    }

    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        recordRequestMethod();
        // A failure to read the response code is only logged, because getErrorStream declares no
        // IOException and the error stream is still fetched.
        try {
            metricsBuilder.setResponseCode(connection.getResponseCode());
        } catch (IOException unused) {
            LOGGER.log("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = connection.getErrorStream();
        // The connection yields null when there is no error body, and that null is returned
        // without a wrapper.
        return errorStream != null ? new InstrumentedInputStream(errorStream, metricsBuilder, timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        metricsBuilder.setResponseCode(responseCode);
        // The content type is recorded before the stream opens, so it is kept even if
        // getInputStream then throws.
        metricsBuilder.setContentType(connection.getContentType());
        try {
            InputStream inputStream = connection.getInputStream();
            return inputStream != null ? new InstrumentedInputStream(inputStream, metricsBuilder, timer) : inputStream;
        } catch (IOException e) {
            NetworkErrorRecorder.recordException(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        // Neither the request method nor the start time is recorded here; only a failure to open
        // the stream is.
        try {
            OutputStream outputStream = connection.getOutputStream();
            return outputStream != null ? new InstrumentedOutputStream(outputStream, metricsBuilder, timer) : outputStream;
        } catch (IOException e) {
            NetworkErrorRecorder.recordException(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        int responseCode;
        recordRequestMethod();
        long responseStartTimeUs = this.responseStartTimeUs;
        Timer timer = this.timer;
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        // Only the first response code or message query stores a response start time, written
        // straight to requestMetric from timer.a().
        if (responseStartTimeUs == -1L) {
            long elapsedUs = timer.a();
            this.responseStartTimeUs = elapsedUs;
            metricsBuilder.requestMetric.setResponseStartTimeUs(elapsedUs);
        }
        try {
            responseCode = connection.getResponseCode();
            metricsBuilder.setResponseCode(responseCode);
        } catch (IOException e) {
            NetworkErrorRecorder.recordException(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
        return responseCode;
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        recordRequestMethod();
        long responseStartTimeUs = this.responseStartTimeUs;
        Timer timer = this.timer;
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        if (responseStartTimeUs == -1L) {
            long elapsedUs = timer.a();
            this.responseStartTimeUs = elapsedUs;
            metricsBuilder.requestMetric.setResponseStartTimeUs(elapsedUs);
        }
        try {
            String responseMessage = connection.getResponseMessage();
            // The response code is recorded as well, so a caller that only reads the message still
            // gets a code in the metrics.
            metricsBuilder.setResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            NetworkErrorRecorder.recordException(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    public final void recordRequestMethod() {
        NetworkMetricsBuilder metricsBuilder = this.metricsBuilder;
        if (requestStartTimeUs == -1L) {
            Timer timer = this.timer;
            timer.c();
            long requestStartTimeUs = timer.b;
            this.requestStartTimeUs = requestStartTimeUs;
            metricsBuilder.setRequestStartTimeUs(requestStartTimeUs);
        }
        HttpURLConnection connection = this.connection;
        String requestMethod = connection.getRequestMethod();
        // When no method is reported, one is inferred: a connection set for output is recorded as
        // POST, and any other as GET.
        if (requestMethod != null) {
            metricsBuilder.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            metricsBuilder.setHttpMethod("POST");
        } else {
            metricsBuilder.setHttpMethod("GET");
        }
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
