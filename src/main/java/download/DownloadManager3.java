/*
 * Prefetches images found on a page into the image_pre_download cache folder on a pool of three
 * threads. The callback hears of each request's start, headers, completion with pixel size, or
 * failure. When a DownloadTask runs, it checks whether its request's referrerUrl is still the page
 * in front (currentReferrerUrl); if not, it parks the request in pendingTasks under that referrer
 * instead of fetching it. pendingTasks is only touched while synchronized on the map itself, since
 * tasks on different pool threads add to it. All callbacks are made on the pool thread running the
 * task.
 */
package download;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import common.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the images a page shows ahead of the user's choice, into the cache, so the select
 * dialog can show them with their size. Requests of the page in front (currentReferrerUrl) go
 * first; the others wait in pendingTasks until their page comes to the front again.
 */
public final class DownloadManager3 {
    public static final Logger2 logger = new Logger2("DownloadManager3");
    public static final int ERROR_EXECUTOR_SHUTDOWN = 1;
    public static final int ERROR_NO_REFERRER = 2;
    public static final int ERROR_SUBMIT_FAILED = 3;
    public static final int ERROR_HTTP = 4;
    public static final int ERROR_IO = 5;

    public enum MediaType { Image, Video }

    /** One file to fetch; referrerUrl is the page it was found on (its group). */
    public static final class Request {
        public String url;
        public String referrerUrl;
        public MediaType mediaType;
        public String fileName;
        public String mimeType;
    }

    /** What the owner hears of each request. */
    public interface Callback {
        void onStart(Request request);

        void onInfo(Request request, long contentLength, String contentType);

        void onComplete(Request request, File file, int width, int height);

        void onFailed(Request request, int errorCode);
    }

    public final File dir;
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public final HashMap<String, List<Request>> pendingTasks = new HashMap<>();
    /**
     * Volatile so each pool thread sees the latest page in front when its task starts.
     */
    public volatile String currentReferrerUrl;
    public Callback callback;

    public DownloadManager3(Context context) {
        this.dir = new File(context.getCacheDir(), "image_pre_download");
    }

    /**
     * Shared failure path: logs the code and forwards it, so HTTP and IO errors reach the owner
     * the same way.
     */
    public final void notifyFailed(Request request, int errorCode) {
        logger.info("download failed, code: " + errorCode + ", url: " + request.url);
        if (callback != null) {
            callback.onFailed(request, errorCode);
        }
    }

    public final class DownloadTask implements Runnable {
        public final Request request;

        public DownloadTask(Request request) {
            this.request = request;
        }

        @Override
        public void run() {
            // A request of a page that is no longer in front waits for that page.
            if (!TextUtils.equals(request.referrerUrl, currentReferrerUrl)) {
                // Two null referrers count as equal in the check above, so such a request
                // downloads rather than waits. The lock guards the map against tasks on other pool
                // threads.
                synchronized (pendingTasks) {
                    List<Request> list = pendingTasks.get(request.referrerUrl);
                    if (list == null) {
                        list = new ArrayList<>();
                        pendingTasks.put(request.referrerUrl, list);
                    }
                    list.add(request);
                }
                // A parked request is reported neither as started nor as failed; it only sits in
                // its page's list.
                return;
            }
            // onStart comes before connecting, so an onFailed can still follow it.
            if (callback != null) {
                callback.onStart(request);
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestProperty("Referer", request.referrerUrl);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                // Any status outside 200–299, such as 404 or 304, ends with ERROR_HTTP and no
                // file.
                if (code / 100 != 2) {
                    notifyFailed(request, ERROR_HTTP);
                    return;
                }
                String contentType = connection.getContentType();
                if (callback != null) {
                    // The content length is -1 when the server sends none.
                    callback.onInfo(request, connection.getContentLengthLong(), contentType);
                }
                // If the folder cannot be made, opening the file throws and the request fails with
                // ERROR_IO.
                dir.mkdirs();
                // Without a file name, the current time in milliseconds becomes the name.
                File file = new File(dir, request.fileName != null ? request.fileName : String.valueOf(System.currentTimeMillis()));
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the image header is read to get width and height; for data that is not a
                // decodable image, both come back as -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (callback != null) {
                    callback.onComplete(request, file, options.outWidth, options.outHeight);
                }
            } catch (Exception e) {
                logger.error("download failed: " + request.url, e);
                // Any exception, from building the URL through writing the file, is reported as
                // ERROR_IO.
                notifyFailed(request, ERROR_IO);
            } finally {
                // Runs on every path, including the early return after an HTTP error.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
