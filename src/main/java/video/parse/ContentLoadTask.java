package video.parse;

import android.webkit.WebView;

import okhttp3.MediaType;

/**
 * Main-thread task of {@link ContentTypeChecker}: a request whose response turned out to be a
 * video is reported as one of the page's media, like a request with a video file extension.
 */
public final class ContentLoadTask implements Runnable {
    public final JsInjector loader;
    public final MediaType type;
    public final String url;
    public final WebView webView;

    public ContentLoadTask(JsInjector loader, MediaType type, String url, WebView webView) {
        this.loader = loader;
        this.type = type;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run() {
        loader.reportMedia(webView, url, type.subtype());
    }
}
