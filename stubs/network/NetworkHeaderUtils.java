// Stand-in for Firebase Performance Monitoring's network instrumentation (not rebuilt): called members only; it keeps the metrics it is handed and sends none.
package network;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class NetworkHeaderUtils {
    /** The Content-Length header as a number, or null when it is absent or not a number. */
    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        try {
            return header != null ? Long.valueOf(header.getValue()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header != null ? header.getValue() : null;
    }
}
