/*
 * Turns a context into an ad view in one call to actionTarget, forwarding the stored WebView,
 * position, render params and callbacks, with forSkippableAd set to false. canClose goes to the
 * renderer directly and is also combined with onClose in a ParamKey.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Factory class responsible for creating an [View] that displays an ad in a WebView.
 */
class AdWebViewFactory(
    private val position: Int,
    private val webView: WebView,
    private val adRenderParams: AdRenderParams?,
    private val canClose: MutableStateFlow<Boolean>,
    private val onCloseOrSkipButtonShown: () -> Any?,
    private val onClose: () -> Any?,
    private val actionTarget: q60.b_2,
    private val onButtonRendered: (Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * The argument must be a Context and the renderer must return a View, or a cast throws.
     * Density is fixed to AdWebViewDefaults.defaultDp.
     */
    override fun invoke(context: Any?) = actionTarget.a(
        context as Context,
        webView,
        position,
        canClose,
        onButtonRendered,
        ParamKey(canClose, onClose),
        onCloseOrSkipButtonShown,
        adRenderParams,
        Dp(AdWebViewDefaults.defaultDp),
        false,
    ) as View
}
