package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Detaches first because a View can have only one parent. addView throws IllegalStateException if
 * the WebView is still attached elsewhere.
 */
internal fun wrapInFrameLayout(context: Context, webView: WebView): FrameLayout {
    // Remove WebView from previous parent if exists
    (webView.parent as? ViewGroup)?.removeView(webView)

    // Set WebView background to transparent
    webView.setBackgroundColor(Color.TRANSPARENT)
    webView.visibility = WebView.VISIBLE

    // Create empty FrameLayout and add WebView to match parent
    return FrameLayout(context).apply {
        // MATCH_PARENT in both directions makes the WebView fill the returned container.
        addView(webView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }
}
