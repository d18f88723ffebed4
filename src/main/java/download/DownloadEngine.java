/*
 * Finds the content type and total size of a media URL without fetching its body. start hands the
 * request to a shared cached thread pool, and probe sends a one-byte range request and reports to
 * the callback on that pool thread. Failures reach onError: with the HTTP status for a non-2xx
 * answer, and with -1 for any exception.
 */
package download;

import android.content.Context;
import android.text.TextUtils;

import app.download.DownloadEventListener;
import app.downloadtask.DownloadRequest;
import app.parse.ParamParser;

import common.Logger2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the server of a found media what it is: its type and its size (a one-byte range request),
 * and tells the callback (onMimeTypeAvailable, onTotalSizeAvailable) without downloading the body.
 */
public final class DownloadEngine {
    public static final Logger2 LOG = new Logger2("DownloadEngine");
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Context context;
    public DownloadEventListener callback;

    public DownloadEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Requests without autoStart are dropped here; nothing is queued for them.
     */
    public void start(DownloadRequest request) {
        if (request.autoStart) {
            EXECUTOR.execute(() -> probe(request));
        }
    }

    private void probe(DownloadRequest request) {
        // Read once so every report of this probe goes to the same listener, even if callback is
        // replaced meanwhile.
        DownloadEventListener listener = callback;
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(request.url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            // Asking for byte 0 alone keeps the transfer to at most one byte when the server
            // honours ranges.
            c.setRequestProperty("Range", "bytes=0-0");
            if (!TextUtils.isEmpty(request.userAgent)) {
                c.setRequestProperty("User-Agent", request.userAgent);
            }
            if (!TextUtils.isEmpty(request.cookie)) {
                c.setRequestProperty("Cookie", request.cookie);
            }
            // Applied after User-Agent and Cookie, so a header of the same name given here
            // replaces them.
            for (Map.Entry<String, String> e : ParamParser.parseMap(request.headers).entrySet()) {
                c.setRequestProperty(e.getKey(), e.getValue());
            }
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                if (listener != null) {
                    listener.onError(code, request.id);
                }
                return;
            }
            // On a plain 200 the server ignored the range, so Content-Length is the full size. On
            // 206 it is 1, and the total comes from Content-Range instead.
            long size = c.getContentLengthLong();
            String range = c.getHeaderField("Content-Range");
            // Example: "bytes 0-0/52428800" gives 52428800, while a "*" total fails to parse and
            // becomes -1.
            if (code == 206 && range != null && range.lastIndexOf('/') >= 0) {
                try {
                    size = Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
                } catch (NumberFormatException e) {
                    size = -1;
                }
            }
            if (listener != null) {
                listener.onMimeTypeAvailable(request.id, c.getContentType());
                // An unknown size (-1) or a zero size is not reported; the MIME type is reported
                // either way.
                if (size > 0) {
                    listener.onTotalSizeAvailable(request.id, size);
                }
            }
        } catch (Exception e) {
            LOG.error("probe failed: " + request.url, e);
            if (listener != null) {
                listener.onError(-1, request.id);
            }
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
