/*
 * Builds the fullscreen ad screen as a ComposeView. Its content is a WebViewThemeLambda that holds
 * every argument of a, plus this renderer's timeout and factory. The untyped parameters are cast
 * to concrete types when the content is set. A wrong type, a null position or a null
 * forSkippableAd therefore throws at that point and not later during composition.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams
import kotlinx.coroutines.flow.MutableStateFlow

internal class FullscreenAdViewRenderer(
    private val timeoutMillis: Long,
    private val factory: (Any?, Any?) -> Any?,
) : q60.b_2 {
    @Suppress("LongParameterList", "UNCHECKED_CAST")
    override fun a(
        context: Context,
        webView: Any?,
        position: Int?,
        canClose: Any?,
        onButtonRendered: Any?,
        onClose: Function0<*>?,
        onCloseOrSkipButtonShown: Any?,
        adRenderParams: Any?,
        density: Any?,
        forSkippableAd: Any?,
    ) = ComposeView(context).apply {
        // Every view this renderer builds gets the same fixed id.
        setId(com.ironsource.adqualitysdk.sdk.R.id.moloco_fullscreen_ad_view_id)
        setContent(
            composableLambdaInstance(553564605, true, WebViewThemeLambda(
                webView as WebView,
                canClose as MutableStateFlow<Boolean>,
                position as Int,
                onButtonRendered as (Any?) -> Any?,
                onClose,
                onCloseOrSkipButtonShown as () -> Any?,
                timeoutMillis,
                factory,
                adRenderParams as AdRenderParams?,
                density as Dp?,
                forSkippableAd as Boolean,
            )) as @Composable () -> Unit
        )
    }
}
