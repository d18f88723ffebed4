/*
 * Watches service worker requests for WebBrowserFragment2. Each request is logged with its method,
 * main-frame flag and URL, then posted through AppContextHolder as an rj_2 built with this client
 * and the request. Returning null lets the WebView load the request normally.
 */
package app.browser;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.ironsource.rj_2;
import common.AppContextHolder;

public final class ServiceWorkerInterceptClient extends ServiceWorkerClient {

    public final WebBrowserFragment2 fragment;

    public ServiceWorkerInterceptClient(WebBrowserFragment2 browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        WebBrowserFragment2.LOG.debug("ServiceWorker shouldInterceptRequest, method: " + request.getMethod() + ", main frame: " + request.isForMainFrame() + ", url:" + request.getUrl());
        AppContextHolder.post(new rj_2(2, this, request));
        return null;
    }
}
