/*
 * Lazily builds one OkHttpClient with 15-second connect and 30-second read timeouts;
 * double-checked locking means concurrent first callers share one instance.
 */
package common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The app's one shared HTTP client. */
public final class HttpClientHolder {
    /**
     * volatile so the unlocked read in get() sees a fully built client.
     */
    private static volatile OkHttpClient client;

    private HttpClientHolder() {
    }

    public static OkHttpClient get() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
