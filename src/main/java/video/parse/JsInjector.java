/*
 * Detects the media on web pages in three ways. A JavaScript bridge receives the reports of the
 * detection script run after each page load. Resource loads are checked by file extension, or by
 * content type on a worker through ContentTypeChecker. When a server is set, the video-info server
 * is asked at page start. Script and resource results meet in JsBridge.handleMediaInfo, which
 * builds a VideoInfo with toVideoInfo and posts it to the listener on the main thread. Each
 * bridge's reportedUrls set is cleared at page start, so an address is reported once per page.
 * enabled is set by prepare or start and cleared by detach. It gates page finish, resource loads,
 * server requests and the script's media and image reports.
 */
package video.parse;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;
import jsparse.JsCallback;
import mediainfo.ImageListResult;
import video.VideoInfo;

/**
 * Finds the media a page offers. Each web view it is attached to gets the bridge "VDJsBridge";
 * when a page has loaded, a script lists the page's videos (video and source elements, og:video)
 * and large images and hands them to the bridge as the JSON that {@link VideoInfoParseTask} reads.
 * Media requests the page makes (video files, HLS playlists) are found from the web view's
 * resource loads as well. Results go to the {@link JsCallback} listener on the main thread.
 */
public final class JsInjector {
    public static final Logger2 LOG = new Logger2("JsInjector");
    public static final Logger2 logger = LOG;
    /**
     * Bridge types: the page starts of a TYPE_SECONDARY bridge are neither told to the listener
     * nor sent to the video-info server.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_SECONDARY = 1;
    public static final int DEFAULT_CONFIG = TYPE_MAIN;
    /**
     * The script looks up this name as window.VDJsBridge, and attach and detach must use the same
     * name.
     */
    public static final String BRIDGE_NAME = "VDJsBridge";
    public static final String GLOBAL_JS_VERSION = "1";
    /**
     * These are matched against the end of the lower-cased URL path only, so a query string such
     * as ?x=1 does not hide the extension.
     */
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".m3u8", ".webm", ".mov", ".m4v", ".3gp", ".mkv", ".flv"};

    /**
     * The detection script: reports the page's videos and large images to the bridge.
     */
    public static final String DETECT_SCRIPT = "(function(){try{"
            + "var b=window." + BRIDGE_NAME + ";if(!b)return;"
            + "var seen={},vids=[];"
            + "function abs(u){try{return new URL(u,location.href).href;}catch(e){return null;}}"
            + "function add(u){u=u&&abs(u);if(!u||u.indexOf('blob:')==0||u.indexOf('data:')==0||seen[u])return;seen[u]=1;"
            + "var p=new URL(u).pathname.split('/').pop()||'';var f=(p.indexOf('.')>=0?p.split('.').pop():'').toLowerCase();vids.push({video_url:u,format:f});}"
            + "var vs=document.getElementsByTagName('video');for(var i=0;i<vs.length;i++){var v=vs[i];add(v.currentSrc||v.src);"
            + "var ss=v.getElementsByTagName('source');for(var j=0;j<ss.length;j++)add(ss[j].src);}"
            + "var ms=document.querySelectorAll('meta[property=\"og:video\"],meta[property=\"og:video:url\"],meta[property=\"og:video:secure_url\"]');"
            + "for(var k=0;k<ms.length;k++)add(ms[k].content);"
            + "var og=document.querySelector('meta[property=\"og:image\"]');"
            + "b.onMediaInfo(location.href,JSON.stringify({title:document.title,thumbnail_url:og?og.content:'',video_url_list:vids}));"
            + "var imgs=[],is=document.images;for(var n=0;n<is.length;n++){var im=is[n];"
            + "if(im.naturalWidth>=200&&im.naturalHeight>=200){var s=abs(im.currentSrc||im.src);if(s&&imgs.indexOf(s)<0)imgs.push(s);}}"
            + "b.onImageList(location.href,JSON.stringify({title:document.title,image_list:imgs}));"
            + "b.onDetectComplete();}catch(e){window." + BRIDGE_NAME + "&&window." + BRIDGE_NAME + ".onError(String(e));}})();";

    /**
     * Reads the page's title and picture (its og:image) for a video the page requests.
     */
    public static final String PAGE_SCRIPT = "(function(){var og=document.querySelector('meta[property=\"og:image\"]');"
            + "return {title:document.title,thumbnail_url:og?og.content:''};})();";

    /**
     * Each constructor sets exactly one of listener and detectCallback. Media and image reports
     * check listener for null, so an injector built with a DetectCallback posts no media.
     */
    public final JsCallback listener;
    public final DetectCallback detectCallback;
    public ParseCallback cancellable;
    /**
     * Set from outside; while it is null, forward() calls from the page are dropped.
     */
    public Forwarder forwarder;
    public boolean enabled = true;
    /**
     * Off by default; onPageFinished tests isLoggedIn only when this is set and a detectCallback
     * exists.
     */
    public boolean detectLogin;
    /**
     * Appended under its own lock, because log() is called both on the main thread and from bridge
     * calls on the JavaScript bridge thread.
     */
    public final StringBuilder logBuilder = new StringBuilder();
    /**
     * Bridges in attach order; bridgeOf falls back to the first one.
     */
    public final ArrayList<JsBridge> bridges = new ArrayList<>();
    /**
     * JavascriptInterface methods run on a background thread, so their results reach the listener
     * through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives what the page script hands on by key.
     */
    public interface Forwarder {
        void forward(String key, String value);
    }

    /**
     * Whether the page script's wait was cancelled.
     */
    public static final class CancelFlag {
        public boolean cancelled;
    }

    public JsInjector(JsCallback listener) {
        this.listener = listener;
        this.detectCallback = null;
    }

    public JsInjector(DetectCallback detectCallback) {
        this.listener = null;
        this.detectCallback = detectCallback;
    }

    public static String getGlobalJsVersion() {
        return GLOBAL_JS_VERSION;
    }

    /**
     * Pages of every host share the one detection script.
     */
    public static String getHostJsVersion(String url) {
        return GLOBAL_JS_VERSION;
    }

    public final void log(String message) {
        LOG.debug(message);
        synchronized (logBuilder) {
            logBuilder.append(message).append('\n');
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public final void attach(WebView webView, int type) {
        // A null view is ignored and gets no bridge.
        if (webView == null) {
            return;
        }
        JsBridge bridge = new JsBridge(this, webView, type);
        bridges.add(bridge);
        webView.addJavascriptInterface(bridge, BRIDGE_NAME);
    }

    /**
     * Only re-enables reporting; bridges dropped by detach are not added back, so attach must be
     * called again after detach.
     */
    public final void prepare() {
        enabled = true;
    }

    public final void start() {
        enabled = true;
    }

    /**
     * Takes the bridge off each view and forgets every bridge, and with them their reportedUrls.
     */
    public final void detach() {
        enabled = false;
        for (JsBridge bridge : bridges) {
            if (bridge.webView != null) {
                bridge.webView.removeJavascriptInterface(BRIDGE_NAME);
            }
        }
        bridges.clear();
    }

    /**
     * An unknown view falls back to the first bridge, so it reports under that bridge's type and
     * reportedUrls; the result is null only when no bridge is attached.
     */
    public final JsBridge bridgeOf(WebView view) {
        for (JsBridge bridge : bridges) {
            if (bridge.webView == view) {
                return bridge;
            }
        }
        return bridges.isEmpty() ? null : bridges.get(0);
    }

    public final void onPageStarted(WebView view, String url) {
        if (url == null) {
            return;
        }
        log("onPageStarted: " + url);
        JsBridge bridge = bridgeOf(view);
        if (bridge != null) {
            // Clearing per page lets an address found on an earlier page be reported again on the
            // new one.
            synchronized (bridge.reportedUrls) {
                bridge.reportedUrls.clear();
            }
        }
        // bridge is null only when nothing is attached, and the listener is still told of the new
        // address then.
        if (listener != null && (bridge == null || bridge.type == TYPE_MAIN)) {
            listener.onNewUrl(url);
        }
        // Local about: and file: pages are not sent to the server.
        if (bridge != null && bridge.type == TYPE_MAIN && !url.startsWith("about:") && !url.startsWith("file:")) {
            requestUrlInClient(bridge, url);
        }
    }

    /**
     * Address of the video-info server, which reads a page and answers the page's videos as the
     * JSON VideoInfoParseTask reads: the system property vd.videoinfo.server, else the setting
     * "video_info_server"; none means pages are only read in the web view.
     */
    public static String getVideoInfoServer() {
        // The system property takes precedence over the saved setting; both empty or absent gives
        // null.
        String server = System.getProperty("vd.videoinfo.server");
        if (TextUtils.isEmpty(server) && AppContextHolder.appContext != null) {
            server = app.settings2.AppPrefs.PREFS.getString(AppContextHolder.appContext, "video_info_server", null);
        }
        return TextUtils.isEmpty(server) ? null : server;
    }

    /**
     * Asks the video-info server about the page; the answer goes through RequestCallback.
     */
    public final void requestUrlInClient(JsBridge bridge, String pageUrl) {
        String server = getVideoInfoServer();
        // Nothing is sent without a server or while disabled.
        if (server == null || !enabled) {
            return;
        }
        // HttpUrl.parse returns null for text that is not an http or https URL, such as a bare
        // host name.
        okhttp3.HttpUrl base = okhttp3.HttpUrl.parse(server);
        if (base == null) {
            LOG.error("Bad video info server: " + server, null);
            return;
        }
        okhttp3.HttpUrl requestUrl = base.newBuilder().addPathSegments("api/v1/video_info")
                .addQueryParameter("url", pageUrl).build();
        log("requestUrlInClient: " + requestUrl);
        okhttp3.Request request = new okhttp3.Request.Builder().url(requestUrl).build();
        // enqueue runs the call on OkHttp's own threads; RequestCallback gets the bridge so the
        // answer belongs to this page's view.
        app.util2.InstanceHolder.getInstance().newCall(request).enqueue(new RequestCallback(bridge));
    }

    public final void onPageFinished(WebView view, String url) {
        // about: pages such as about:blank get no detection script.
        if (!enabled || view == null || url == null || url.startsWith("about:")) {
            return;
        }
        log("onPageFinished: " + url);
        // This is tested on every finished page while detectLogin is set, so onLoginSuccess can be
        // heard more than once.
        if (detectLogin && detectCallback != null && isLoggedIn(url)) {
            detectCallback.onLoginSuccess();
        }
        // The script answers through the bridge methods, not through a return value, so no result
        // callback is given.
        view.evaluateJavascript(DETECT_SCRIPT, null);
    }

    /**
     * A login page is left for a page of the same site that is no login page.
     */
    public static boolean isLoggedIn(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return !lower.contains("login") && !lower.contains("signin") && !lower.contains("checkpoint")
                && !lower.contains("accounts.");
    }

    /**
     * Does the same work as onLoadResource under another name.
     */
    public final void onResourceLoad(WebView view, String url) {
        onLoadResource(view, url);
    }

    /**
     * A request of the page: video files and playlists are reported as the page's videos.
     */
    public final void onLoadResource(WebView view, String url) {
        if (!enabled) {
            return;
        }
        if (!isVideoUrl(url)) {
            // A request without a file extension may still be a video: its content type is asked.
            if (view != null && url != null && (url.startsWith("http://") || url.startsWith("https://"))
                    && extensionOf(url).isEmpty() && bridgeOf(view) != null) {
                // User agent and current address are read here on the main thread, because the
                // worker may not touch the WebView; a null becomes empty.
                String userAgent = view.getSettings().getUserAgentString();
                String referer = view.getUrl();
                // ContentTypeChecker runs on the worker pool, and through ContentLoadTask a video
                // response comes back to reportMedia with its subtype as the format.
                runOnWorker(new ContentTypeChecker(this, view, url, userAgent == null ? "" : userAgent,
                        referer == null ? "" : referer));
            }
            return;
        }
        reportMedia(view, url, extensionOf(url));
    }

    /**
     * Reports a media request of the page once, as the page's video in the given format, with
     * the page's title and picture.
     */
    public final void reportMedia(WebView view, String url, String format) {
        JsBridge bridge = bridgeOf(view);
        // markReported is true only the first time within a page, so an address found by the
        // script, by extension and by content type is reported once.
        if (bridge == null || !bridge.markReported(url)) {
            return;
        }
        // The view's current address is taken as the page of the video; without one the media
        // address itself is used as the page address.
        String pageUrl = view != null && view.getUrl() != null ? view.getUrl() : url;
        log("media request: " + url);
        // The callback runs on the main thread once PAGE_SCRIPT returns, with the JSON text of the
        // returned object or the text null.
        bridge.webView.evaluateJavascript(PAGE_SCRIPT, page -> {
            try {
                JSONObject entry = new JSONObject();
                entry.put("video_url", url);
                entry.put("format", format);
                // JSONTokener turns the text into a value; anything but a JSONObject, such as
                // JSONObject.NULL, gives an empty object, and the entry is reported without a
                // title.
                Object answer = page == null ? null : new JSONTokener(page).nextValue();
                JSONObject json = answer instanceof JSONObject ? (JSONObject) answer : new JSONObject();
                // This single entry replaces any list, so toVideoInfo sees exactly one video in
                // the given format.
                json.put("video_url_list", new JSONArray().put(entry));
                bridge.handleMediaInfo(pageUrl, json);
            } catch (JSONException e) {
                LOG.error(null, e);
            }
        });
    }

    public static boolean isVideoUrl(String url) {
        // Only http and https addresses qualify; blob:, data: and other schemes are never videos
        // here.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * /a/clip.M3U8 gives m3u8 and /a/clip gives an empty string, which onLoadResource takes as
     * having no extension.
     */
    public static String extensionOf(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The videos of a page from the JSON the detection reports: title, thumbnail_url and
     * video_url_list entries (video_url, format, quality such as "720p"); null without videos.
     */
    public static VideoInfo toVideoInfo(String pageUrl, JSONObject json) {
        // optJSONArray gives null for a missing or non-array key, and both cases return null.
        JSONArray list = json.optJSONArray("video_url_list");
        if (list == null || list.length() == 0) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.pageUrl = pageUrl;
        videoInfo.host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        videoInfo.title = json.optString("title");
        String thumbnail = json.optString("thumbnail_url");
        // data: thumbnails are dropped, which leaves thumbnailUrl null.
        if (!TextUtils.isEmpty(thumbnail) && !thumbnail.startsWith("data:")) {
            videoInfo.thumbnailUrl = thumbnail;
        }
        // groupTime is the time of this parse, so each report of the same page gets a new one.
        videoInfo.groupTime = System.currentTimeMillis();
        // One video's several qualities share a group id, as VideoInfoParseTask reads it.
        String groupId = json.optString("group_id");
        if (!TextUtils.isEmpty(groupId)) {
            // hashCode folds the text id into the int field, so equal ids give equal groupId;
            // without group_id it stays 0.
            videoInfo.groupId = groupId.hashCode();
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries without an address are skipped; if none is left, the method returns null at
            // the end.
            if (item == null || TextUtils.isEmpty(item.optString("video_url"))) {
                continue;
            }
            VideoInfo.VideoUrlEntry entry = new VideoInfo.VideoUrlEntry();
            entry.url = item.optString("video_url");
            entry.format = item.optString("format");
            entry.isM3u8 = "m3u8".equalsIgnoreCase(entry.format);
            // Format to MIME type: m3u8 in any case gives application/x-mpegURL, webm gives
            // video/webm, and an empty format gives video/mp4.
            entry.mimeType = entry.isM3u8 ? "application/x-mpegURL" : "video/" + (TextUtils.isEmpty(entry.format) ? "mp4" : entry.format);
            String quality = item.optString("quality");
            // A trailing p is cut before parsing: "720p" gives 720, "hd" gives 0 through the
            // catch, and a missing value gives 0.
            if (quality.endsWith("p")) {
                quality = quality.substring(0, quality.length() - 1);
            }
            try {
                entry.quality = TextUtils.isEmpty(quality) ? 0 : Integer.parseInt(quality);
            } catch (NumberFormatException ignored) {
                entry.quality = 0;
            }
            videoInfo.videoUrls.add(entry);
        }
        return videoInfo.videoUrls.isEmpty() ? null : videoInfo;
    }

    /**
     * The bridge of one web view: what the page's script calls, and the parse task of what it
     * reports.
     */
    public static final class JsBridge {
        public final JsInjector injector;
        public final WebView webView;
        public final int type;
        public final String tag;
        /**
         * Addresses reported for the current page, used from both the bridge thread and the main
         * thread, so every access locks the set.
         */
        public final java.util.HashSet<String> reportedUrls = new java.util.HashSet<>();

        public JsBridge(JsInjector injector, WebView webView, int type) {
            this.injector = injector;
            this.webView = webView;
            this.type = type;
            this.tag = "[" + (type == TYPE_MAIN ? "main" : "secondary") + "]";
        }

        private boolean markReported(String url) {
            synchronized (reportedUrls) {
                // HashSet.add returns false for an address already present, which marks it as a
                // repeat.
                return reportedUrls.add(url);
            }
        }

        /**
         * The page's videos (the JSON of the page script, of a media request or of the video-info
         * server) go to the listener on the main thread.
         */
        public final void handleMediaInfo(String pageUrl, JSONObject json) {
            // This runs on whichever thread reports; only the listener call moves to the main
            // thread.
            VideoInfo videoInfo = toVideoInfo(pageUrl, json);
            JsCallback listener = injector.listener;
            if (videoInfo == null || listener == null) {
                return;
            }
            injector.mainHandler.post(() -> {
                listener.onVideoUrlFetched(videoInfo);
            });
        }

        @JavascriptInterface
        public final void onMediaInfo(String pageUrl, String json) {
            // While disabled, the script's report is dropped without marking any address.
            if (!injector.enabled) {
                return;
            }
            try {
                JSONObject object = new JSONObject(json);
                JSONArray list = object.optJSONArray("video_url_list");
                JSONArray fresh = new JSONArray();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject entry = list.optJSONObject(i);
                        // Entries already reported for this page are removed, for example a video
                        // also caught by its request; an entry without video_url is marked as ""
                        // and toVideoInfo drops it later.
                        if (entry != null && markReported(entry.optString("video_url"))) {
                            fresh.put(entry);
                        }
                    }
                }
                // The filtered list replaces the original; when nothing is new, toVideoInfo
                // returns null and nothing is posted.
                object.put("video_url_list", fresh);
                handleMediaInfo(pageUrl, object);
            } catch (JSONException e) {
                injector.log("bad media info: " + e);
            }
        }

        @JavascriptInterface
        public final void onImageList(String pageUrl, String json) {
            JsCallback listener = injector.listener;
            if (!injector.enabled || listener == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject(json);
                JSONArray images = object.optJSONArray("image_list");
                ImageListResult result = new ImageListResult();
                result.title = object.optString("title");
                result.pageUrl = pageUrl;
                if (images != null) {
                    for (int i = 0; i < images.length(); i++) {
                        // optString gives "" for a missing or null entry, which is skipped.
                        String src = images.optString(i);
                        if (!TextUtils.isEmpty(src)) {
                            result.imageUrls.add(src);
                        }
                    }
                }
                // An empty image list is not posted.
                if (!result.imageUrls.isEmpty()) {
                    injector.mainHandler.post(() -> listener.onImageUrlFetched(result));
                }
            } catch (JSONException e) {
                injector.log("bad image list: " + e);
            }
        }

        @JavascriptInterface
        public final void onDetectComplete() {
            JsCallback listener = injector.listener;
            if (listener != null) {
                // Bridge calls are made one after the other on the same handler, so any media and
                // image reports of the same script run reach the listener first.
                injector.mainHandler.post(listener::onDetectComplete);
            }
        }

        @JavascriptInterface
        public final void onError(String error) {
            injector.log("script error: " + error);
            JsCallback listener = injector.listener;
            if (listener != null) {
                // JSONObject.quote escapes the text, turning a"b into "a\"b", so the message forms
                // valid JSON.
                String json = "{\"error_message\":" + JSONObject.quote(error) + "}";
                injector.mainHandler.post(() -> listener.onError(json));
            }
        }

        /**
         * Whether the page's wait was cancelled: asked on the main thread, answered here.
         */
        @JavascriptInterface
        public final boolean isCancelled() {
            // Runs on the bridge thread. CancelCheckTask gets the flag and the latch and is posted
            // through AppContextHolder. The wait ends when the latch is counted down or after 2
            // seconds, and a flag never set answers false.
            CancelFlag flag = new CancelFlag();
            CountDownLatch latch = new CountDownLatch(1);
            AppContextHolder.post(new CancelCheckTask(this, flag, latch));
            try {
                latch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt is restored so the bridge thread still sees it.
                Thread.currentThread().interrupt();
            }
            return flag.cancelled;
        }

        @JavascriptInterface
        public final void forward(String key, String value) {
            // ForwardCallbackTask is posted through AppContextHolder, the same route isCancelled
            // uses for main-thread work.
            if (injector.forwarder != null) {
                AppContextHolder.post(new ForwardCallbackTask(this, key, value));
            }
        }
    }

    /**
     * An address waiting for the background web view.
     */
    public static final class UrlItem {
        public final String url;
        /**
         * When headers is null the address is loaded without extra headers.
         */
        public final HashMap<String, String> headers;

        public UrlItem(String url, HashMap<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }
    }

    /**
     * Loads addresses one after the other in a background web view.
     */
    public static final class BgWebViewHolder {
        public final WebView webView;
        /**
         * load() only loads currentUrl, so whoever takes the next item from this queue must set
         * currentUrl first.
         */
        public final LinkedList<UrlItem> pendingUrls = new LinkedList<>();
        public UrlItem currentUrl;

        public BgWebViewHolder(WebView webView) {
            this.webView = webView;
        }

        public final void load() {
            // Nothing is loaded while no address is current.
            if (currentUrl == null) {
                return;
            }
            if (currentUrl.headers != null) {
                webView.loadUrl(currentUrl.url, currentUrl.headers);
            } else {
                webView.loadUrl(currentUrl.url);
            }
        }
    }

    public final void runOnWorker(Runnable runnable) {
        // The content-type checks run here, off the main thread.
        ExecutorHolder.WORKER.execute(runnable);
    }
}
