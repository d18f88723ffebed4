package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jsparse.JsCallback;
import mediainfo.ImageListResult;
import app.detect.MediaInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import video.VideoInfo;
import video.parse.JsInjector;
import videoinfo.VideoInfoServer;

/**
 * Job 4 (media a page loads are found) and job 5 (a shared page is read through the video-info
 * server): the detection engine as the web view client and the share flow drive it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserTestApp.class)
public class DetectMediaTest {
    private VideoInfoServer server;
    private HttpServer pages;
    private final List<VideoInfo> found = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("vd.videoinfo.server");
        if (server != null) {
            server.stop();
        }
        if (pages != null) {
            pages.stop(0);
        }
    }

    private JsInjector injector(WebView webView) {
        JsInjector injector = new JsInjector(new Listener());
        injector.attach(webView, JsInjector.TYPE_MAIN);
        return injector;
    }

    @Test
    public void mediaRequestsOfAPageAreFound() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JsInjector injector = injector(webView);
        injector.onLoadResource(webView, "https://cdn.example/app.js");
        injector.onLoadResource(webView, "https://cdn.example/clip/720p/video.mp4?token=1");
        injector.onLoadResource(webView, "https://cdn.example/clip/720p/video.mp4?token=1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, found.size());
        assertEquals("https://cdn.example/clip/720p/video.mp4?token=1", found.get(0).firstUrl());
        assertEquals("mp4", found.get(0).videoUrls.get(0).format);
    }

    /** A request without a file extension is asked for its content type: only a video is found. */
    @Test
    public void extensionlessRequestIsFoundByItsContentType() throws Exception {
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/stream", "video/mp4", "....");
        serve("/api/feed", "application/json", "{}");
        pages.start();
        String base = "http://127.0.0.1:" + pages.getAddress().getPort();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JsInjector injector = injector(webView);
        injector.onLoadResource(webView, base + "/api/feed");
        injector.onLoadResource(webView, base + "/stream?id=7");
        waitFor(1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, found.size());
        assertEquals(base + "/stream?id=7", found.get(0).firstUrl());
        assertEquals("mp4", found.get(0).videoUrls.get(0).format);
    }

    @Test
    public void sharedPageIsReadByTheVideoInfoServer() throws Exception {
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page("/watch", "<html><head><title>Cats</title><meta property=\"og:image\" content=\"/cat.jpg\"></head>"
                + "<body><video><source src=\"/media/cat-1080p.mp4\"></video></body></html>");
        page("/text", "<html><head><title>Just text</title></head><body>No video here</body></html>");
        pages.start();
        String base = "http://127.0.0.1:" + pages.getAddress().getPort();
        server = new VideoInfoServer();
        System.setProperty("vd.videoinfo.server", server.address());

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JsInjector injector = injector(webView);
        injector.onPageStarted(webView, base + "/watch");
        waitFor(1);
        VideoInfo info = found.get(0);
        assertEquals("Cats", info.title);
        assertEquals(base + "/cat.jpg", info.thumbnailUrl);
        assertEquals(base + "/media/cat-1080p.mp4", info.firstUrl());
        assertEquals(1080, info.videoUrls.get(0).quality);

        found.clear();
        injector.onPageStarted(webView, base + "/text");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(found.isEmpty());
        assertNull(JsInjector.toVideoInfo(base, new org.json.JSONObject("{\"video_url_list\":[]}")));
    }

    private void page(String path, String html) {
        serve(path, "text/html", html);
    }

    private void serve(String path, String type, String content) {
        pages.createContext(path, exchange -> {
            byte[] body = content.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && found.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, found.size());
    }

    /** Ad hosts from the shipped block list (and their subdomains) are blocked; others load. */
    @Test
    public void adBlockListMatchesHostsAndSubdomains() {
        app.adblock.UrlBlocker.load(RuntimeEnvironment.getApplication());
        assertTrue(app.adblock.UrlBlocker.isBlocked("https://doubleclick.net/ad.js"));
        assertTrue(app.adblock.UrlBlocker.isBlocked("https://pagead2.googlesyndication.com/x"));
        assertFalse(app.adblock.UrlBlocker.isBlocked("https://example.org/video.mp4"));
        assertFalse(app.adblock.UrlBlocker.isBlocked(null));
    }

    private final class Listener implements JsCallback {
        @Override public void onNewUrl(String url) { }
        @Override public boolean isSecondWebView(WebView webView) { return false; }
        @Override public void loadInSecondWebView(String url, HashMap headers) { }
        @Override public void onError(String errorJson) { }
        @Override public void onDetectComplete() { }
        @Override public void onDeleteMediaFinished() { }
        @Override public void onImageUrlFetched(ImageListResult result) { }
        @Override public void onVideoUrlFetched(VideoInfo result) { found.add(result); }
        @Override public void onPageEvent(MediaInfo result) { }
        @Override public void sendResponseToPage(String responseJson, String responseCallback) { }
    }
}
