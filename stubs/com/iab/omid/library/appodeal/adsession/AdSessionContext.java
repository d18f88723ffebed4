// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal.adsession;

import android.webkit.WebView;

public final class AdSessionContext {
    private final Partner partner;
    private final WebView webView;

    private AdSessionContext(Partner partner, WebView webView) {
        this.partner = partner;
        this.webView = webView;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        return new AdSessionContext(partner, webView);
    }

    public Partner getPartner() { return partner; }

    public WebView getWebView() { return webView; }
}
