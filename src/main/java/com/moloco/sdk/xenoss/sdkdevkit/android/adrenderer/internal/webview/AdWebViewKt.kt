/*
 * Composes an ad WebView in three steps: it hosts the WebView as an Android view, draws the
 * branding overlay only when render params exist, and ties a disposal effect to the same WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams

@Suppress("UNCHECKED_CAST")
@Composable
internal fun AdWebView(
    webView: WebView,
    modifier: Modifier,
    adRenderParams: AdRenderParams?
) {
    // The factory lambda is remembered per WebView and rebuilt only when a different WebView
    // instance is passed.
    AndroidView(
        factory = remember(webView) { WebViewLambda(webView, 0) } as (Context) -> View,
        modifier = modifier,
    )

    // Null params skip the branding entirely.
    adRenderParams?.render {
        DefaultMolocoBranding(it)
    }

    // Keyed on the WebView, so the effect is disposed and started again when the WebView instance
    // changes.
    DisposableEffect(
        webView,
        remember(webView) { WebViewDisposableLambda(webView, 0) } as DisposableEffectScope.() -> DisposableEffectResult
    )
}
