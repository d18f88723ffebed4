// Stand-in for Firebase Performance Monitoring's network instrumentation (not rebuilt): called members only; it keeps the metrics it is handed and sends none.
package com.google.firebase.perf.network;

import metrics.NetworkMetricsBuilder;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FirebasePerfOkHttpClient {
    /** Records an OkHttp response: its request, code, body type and length and the times, then completes it. */
    public static void a(Response response, NetworkMetricsBuilder metrics, long requestStartTimeUs, long responseEndTimeUs) {
        Request request = response.request();
        metrics.setUrl(request.url().url().toString());
        metrics.setHttpMethod(request.method());
        metrics.setResponseCode(response.code());
        ResponseBody body = response.body();
        if (body != null) {
            if (body.contentLength() != -1L) {
                metrics.setContentLength(body.contentLength());
            }
            if (body.contentType() != null) {
                metrics.setContentType(body.contentType().toString());
            }
        }
        metrics.setRequestStartTimeUs(requestStartTimeUs);
        metrics.setResponseEndTimeUs(responseEndTimeUs);
        metrics.complete();
    }
}
