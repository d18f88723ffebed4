/*
 * Wraps an OkHttp Callback so network metrics are recorded before each outcome reaches the wrapped
 * callback. On failure it records whatever URL and method the request carries, plus the start
 * time, and passes the builder to NetworkErrorRecorder. On a response it hands the response,
 * builder, start time and the value of timer.a() to FirebasePerfOkHttpClient.a.
 */
package network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;

import metrics.NetworkMetricsBuilder;

import transport.MetricsTransport;

import java.io.IOException;

public final class InstrumentedCallback implements Callback {
    public final Callback delegate;
    public final NetworkMetricsBuilder metricsBuilder;
    public final long startTimeUs;
    public final Timer timer;

    /**
     * The builder is created here around the given transport, so each wrapper fills its own
     * metrics.
     */
    public InstrumentedCallback(Callback delegate, MetricsTransport transport, Timer timer, long startTimeUs) {
        this.delegate = delegate;
        this.metricsBuilder = new NetworkMetricsBuilder(transport);
        this.startTimeUs = startTimeUs;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Request request = call.request();
        NetworkMetricsBuilder networkMetricsBuilder = this.metricsBuilder;
        if (request != null) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                networkMetricsBuilder.setUrl(httpUrl.url().toString());
            }
            String method = request.method();
            if (method != null) {
                networkMetricsBuilder.setHttpMethod(method);
            }
        }
        networkMetricsBuilder.setRequestStartTimeUs(this.startTimeUs);
        NetworkErrorRecorder.recordException(this.timer, networkMetricsBuilder, networkMetricsBuilder);
        // The delegate is called after recording in both paths, so it still receives the original
        // exception or response.
        this.delegate.onFailure(call, iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        long responseTimeUs = this.timer.a();
        FirebasePerfOkHttpClient.a(response, this.metricsBuilder, this.startTimeUs, responseTimeUs);
        this.delegate.onResponse(call, response);
    }
}
