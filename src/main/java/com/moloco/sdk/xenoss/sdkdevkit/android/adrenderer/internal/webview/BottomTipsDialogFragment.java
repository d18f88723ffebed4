package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * AdWebView's disposable effect: when the composition leaves, the web view is taken out of the
 * frame WebViewLambda put it in, so a later composition can add it again.
 */
public final class BottomTipsDialogFragment implements DisposableEffectResult {
    public final WebView webView;

    public BottomTipsDialogFragment(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void dispose() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }
}
