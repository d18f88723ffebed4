/*
 * Starts a local HTTP server with two paths that carry no file extension, one answering video/mp4
 * and one application/json, and feeds both URLs to a JsInjector attached to a WebView as if the
 * page had loaded them. The Listener adds each VideoInfo the injector reports to found. The test
 * waits until one result arrives, then lets late callbacks settle, and checks that only the video
 * path was reported, with its query string kept and its format read as mp4.
 */
package browser;

import static org.junit.Assert.assertEquals;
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

/**
 * Job 4 (media a page loads are found): a request the detection engine can't tell by its file
 * extension is asked for its content type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowseFromStartTest.PageScript.class)
public class DetectMediaTest {
    private HttpServer pages;
    /**
     * Filled by onVideoUrlFetched and read by the test thread through waitFor and the final
     * asserts.
     */
    private final List<VideoInfo> found = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // pages stays null when a test fails before the server is created; stop(0) closes it
        // without waiting for open exchanges.
        if (pages != null) {
            pages.stop(0);
        }
    }

    private JsInjector injector(WebView webView) {
        JsInjector injector = new JsInjector(new Listener());
        injector.attach(webView, JsInjector.TYPE_MAIN);
        return injector;
    }

    /** A request without a file extension is asked for its content type: only a video is found. */
    @Test
    public void extensionlessRequestIsFoundByItsContentType() throws Exception {
        // Port 0 asks the system for any free port; the port actually bound is read back from
        // getAddress when base is built.
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/stream", "video/mp4", "....");
        serve("/api/feed", "application/json", "{}");
        pages.start();
        String base = "http://127.0.0.1:" + pages.getAddress().getPort();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JsInjector injector = injector(webView);
        // The JSON request comes first, so a result for it would be found before the video's.
        injector.onLoadResource(webView, base + "/api/feed");
        injector.onLoadResource(webView, base + "/stream?id=7");
        // waitFor returns once one video is reported; the sleep and the looper idle then give a
        // wrongly reported second result time to arrive before found.size() is checked.
        waitFor(1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, found.size());
        assertEquals(base + "/stream?id=7", found.get(0).firstUrl());
        // The path /stream?id=7 has no extension, so mp4 here can only match the video/mp4 type
        // the server sent.
        assertEquals("mp4", found.get(0).videoUrls.get(0).format);
    }

    private void serve(String path, String type, String content) {
        pages.createContext(path, exchange -> {
            byte[] body = content.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            // Passing the body length sends a fixed Content-Length; 0 would mean a chunked body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    private void waitFor(int count) throws InterruptedException {
        BrowseFromStartTest.waitUntil(() -> found.size() >= count);
        // The exact count makes any surplus result that arrived during the wait fail the test.
        assertEquals(count, found.size());
    }

    /**
     * Only onVideoUrlFetched records anything; every other callback does nothing and
     * isSecondWebView always answers false.
     */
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
