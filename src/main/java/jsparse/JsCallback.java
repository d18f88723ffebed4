package jsparse;

import android.webkit.WebView;

import java.util.HashMap;

import mediainfo.ImageListResult;
import app.detect.MediaInfo;
import video.VideoInfo;

/**
 * Hears what the detection engine (video.parse.JsInjector) finds on a page. Every call comes on
 * the main thread.
 */
public interface JsCallback {
    void onNewUrl(String url);

    boolean isSecondWebView(WebView webView);

    void loadInSecondWebView(String url, HashMap headers);

    void onError(String errorJson);

    void onDetectComplete();

    void onDeleteMediaFinished();

    void onImageUrlFetched(ImageListResult result);

    void onVideoUrlFetched(VideoInfo result);

    void onPageEvent(MediaInfo result);

    void sendResponseToPage(String responseJson, String responseCallback);
}
