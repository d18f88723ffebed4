// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/** The renderer's full web view composable (ad, buttons, countdown): draws nothing here. */
public final class WebViewKt {
    private WebViewKt() {
    }

    public static void AdWebView(WebView webView, int position, MutableState<Boolean> visible, Function1 onMessage,
            Function0 onLoad, Function0 onClose, Object modifier, long timeoutMillis, Object content,
            AdRenderParams adRenderParams, float density, boolean enabled, Flow<?> bridge, Composer composer, int changed) {
    }
}
