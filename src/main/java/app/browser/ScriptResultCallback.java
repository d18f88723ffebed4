/*
 * Takes a string result sent back from a WebView and hands it, together with the browser fragment,
 * to a DispatchRunnable constructed with 5, which goes through AppContextHolder.dispatch.
 */
package app.browser;

import android.webkit.ValueCallback;

import analytics.DispatchRunnable;
import common.AppContextHolder;
import common.Logger2;

/**
 * 接收 WebView 回传的字符串结果并派发处理。
 */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final WebBrowserFragment2 browserFragment;

    public ScriptResultCallback(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onReceiveValue(String value) {
        Logger2 logger = WebBrowserFragment2.LOG;
        // The value is passed on exactly as received, without parsing.
        AppContextHolder.dispatch(new DispatchRunnable(5, browserFragment, value));
    }
}
