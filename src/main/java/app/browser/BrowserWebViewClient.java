/*
 * WebViewClient for the browser fragment's WebView. It forwards resource loads, page starts and
 * page finishes to the fragment's contextMenuHelper, and it applies a per-host user agent when a
 * page starts. It can also answer blocked ad requests with an empty response instead of fetching
 * them. Every callback reads its state from the fragment passed to the constructor.
 */
package app.browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.HashSet;

import app.settings2.AppPrefs;
import app.adblock.UrlBlocker;
import common.Logger2;
import io.BlockedUrlSet;
import logging.LogUtil;

public final class BrowserWebViewClient extends WebViewClient {
    public final WebBrowserFragment2 browserFragment;

    public BrowserWebViewClient(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        Logger2 logger = WebBrowserFragment2.LOG;
        LogUtil.log("webview2, onLoadResource: ", url, logger);
        ((WebBrowserFragment2) browserFragment).contextMenuHelper.onResourceLoad(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger2 logger = WebBrowserFragment2.LOG;
        logger.info("onPageFinished in WebView 2. WebView url: " + webView.getUrl());

        // Forwards only when the finished URL matches the WebView's current URL and is not
        // about:blank, so a finish for a replaced or blank page is ignored; the helper is given
        // backgroundWebView, not the WebView that fired.
        if (url != null && url.equals(webView.getUrl()) && !url.equals("about:blank")) {
            WebBrowserFragment2 fragment = (WebBrowserFragment2) browserFragment;
            fragment.contextMenuHelper.onPageFinished(fragment.backgroundWebView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // about:blank starts are ignored, case-insensitively, so neither the helper call nor the
        // user agent change happens for them.
        if ("about:blank".equalsIgnoreCase(url)) {
            return;
        }

        WebBrowserFragment2 fragment = (WebBrowserFragment2) browserFragment;
        fragment.contextMenuHelper.onPageStarted(fragment.backgroundWebView, url);
        WebBrowserFragment2.applyHostUserAgent(fragment, webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        Logger2 logger = WebBrowserFragment2.LOG;
        logger.info("webview2, shouldInterceptRequest, request name:" + request.getMethod()
                + ", request url:" + request.getUrl());
        WebBrowserFragment2 fragment = (WebBrowserFragment2) browserFragment;

        // Blocking needs both the intercept preference and a UrlBlocker match on the full request
        // URL. A blocked request gets an empty text/plain body; any other request falls through to
        // the default handling.
        if (AppPrefs.isInterceptBrowserAdEnabled(fragment.getContext())
                && UrlBlocker.isBlocked(request.getUrl().toString())) {
            HashSet<?> blockedUrls = BlockedUrlSet.urls;
            ByteArrayInputStream emptyStream = new ByteArrayInputStream("".getBytes());
            return new WebResourceResponse("text/plain", "utf-8", emptyStream);
        }

        return super.shouldInterceptRequest(webView, request);
    }
}
