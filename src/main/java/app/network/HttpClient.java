/*
 * Opens an HTTP GET connection to a URL and wraps it in an HttpResponseReader, which the caller
 * must close to disconnect.
 */
package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {
    public static HttpResponseReader openGet(String url) throws IOException {
        // A malformed URL throws MalformedURLException, an IOException, before any connection
        // exists.
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("GET");
        con.connect();
        return new HttpResponseReader(con);
    }
}
