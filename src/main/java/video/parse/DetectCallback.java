package video.parse;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * Hears a login page being left (JsInjector with detectLogin set).
 */
public interface DetectCallback {
    boolean canHandle(WebView view);

    void onJsCall(String jsFunctionName, String argument);

    void onLoginSuccess();

    void onUrlDetected(String url, HashMap headers);
}
