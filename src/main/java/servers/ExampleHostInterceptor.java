/*
 * The setting that points the app's own servers at this machine: with the system property
 * "example.server" set (e.g. http://127.0.0.1:8080), a request to any host ending in ".example"
 * goes there instead, path and query kept. Without it requests go out unchanged.
 */
package servers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ExampleHostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("example.server");
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target != null && request.url().host().endsWith(".example")) {
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
