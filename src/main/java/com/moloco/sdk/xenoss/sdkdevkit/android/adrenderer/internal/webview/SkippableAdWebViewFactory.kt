/*
 * Works like AdWebViewFactory but for skippable ads and passes true for forSkippableAd. It wraps
 * onCloseOrSkipButtonShown together with canClose in a DownloadEventDispatcher for the onClose
 * slot. It wraps onSkipButtonShown in a SkipButtonShownAction for the onCloseOrSkipButtonShown
 * slot.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams
import kotlinx.coroutines.flow.MutableStateFlow

internal class SkippableAdWebViewFactory(
    private val position: Int,
    private val webView: WebView,
    private val adRenderParams: AdRenderParams?,
    private val canClose: MutableStateFlow<Boolean>,
    private val onCloseOrSkipButtonShown: () -> Any?,
    private val onSkipButtonShown: () -> Any?,
    private val actionTarget: q60.b_2,
    private val onButtonRendered: (Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * The Context and View casts throw if the argument or the renderer's result has another type.
     */
    override fun invoke(context: Any?) = actionTarget.a(
        context as Context,
        webView,
        position,
        canClose,
        onButtonRendered,
        DownloadEventDispatcher(canClose, onCloseOrSkipButtonShown),
        SkipButtonShownAction(onSkipButtonShown),
        adRenderParams,
        Dp(AdWebViewDefaults.defaultDp),
        true,
    ) as View
}
