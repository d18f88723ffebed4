package com.ironsource;

import android.webkit.WebResourceRequest;

import app.browser.ServiceWorkerInterceptClient;
import app.browser.WebBrowserFragment2;

/**
 * R8 merged runnable (kind, a, b). Kind 2 (main thread): a request a page's service worker made
 * (b) goes to the browser tab's media detection, as the tab's own resource loads do.
 */
public final class rj_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public rj_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default: {
                WebBrowserFragment2 fragment = ((ServiceWorkerInterceptClient) a).fragment;
                WebResourceRequest request = (WebResourceRequest) b;
                if (fragment.contextMenuHelper != null && fragment.webView != null) {
                    fragment.contextMenuHelper.onLoadResource(fragment.webView, request.getUrl().toString());
                }
                break;
            }
        }
    }
}
