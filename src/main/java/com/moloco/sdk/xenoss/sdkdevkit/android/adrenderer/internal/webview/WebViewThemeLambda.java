/*
 * Wraps the ad web view content in AdRendererTheme. On each non-skipped invocation it copies its
 * captured fields into a new WebViewContentLambda and hands that, wrapped as a ComposableLambda,
 * to AdRendererTheme.apply. It carries the same eleven values as WebViewContentLambda and passes
 * them in the same constructor order, so a parameter added to one must be added here as well.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import b60.h0_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdRendererTheme;

public final class WebViewThemeLambda implements q60.p_2 {
    public final AdRenderParams $adSettings;
    public final kotlin.jvm.functions.Function2 $content;
    public final androidx.compose.ui.unit.Dp $density;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function0 $onLoad;
    public final kotlin.jvm.functions.Function1 $onMessage;
    public final int $position;
    public final long $timeoutMillis;
    public final MutableStateFlow<Boolean> $visibilityFlow;
    public final WebView $webView;

    /**
     * Argument order mirrors WebViewContentLambda's constructor. onLoad and onClose share a type,
     * so swapping them would still compile but would send each callback to the other's role.
     */
    public WebViewThemeLambda(WebView webView, MutableStateFlow<Boolean> flow, int position,
            kotlin.jvm.functions.Function1 onMessage,
            kotlin.jvm.functions.Function0 onLoad, kotlin.jvm.functions.Function0 onClose, long timeoutMillis,
            kotlin.jvm.functions.Function2 content,
            AdRenderParams adSettings, androidx.compose.ui.unit.Dp density, boolean enabled) {
        this.$webView = webView;
        this.$visibilityFlow = flow;
        this.$position = position;
        this.$onMessage = onMessage;
        this.$onLoad = onLoad;
        this.$onClose = onClose;
        this.$timeoutMillis = timeoutMillis;
        this.$content = content;
        this.$adSettings = adSettings;
        this.$density = density;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
        // Low two bits equal to 2 together with getSkipping() returning true skips the body, so no new
        // content lambda is created.
        if ((((Number) changedRaw).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WebView webView = this.$webView;
            MutableStateFlow<Boolean> flow = this.$visibilityFlow;
            int position = this.$position;
            kotlin.jvm.functions.Function1 onMessage = this.$onMessage;
            kotlin.jvm.functions.Function0 onLoad = this.$onLoad;
            kotlin.jvm.functions.Function0 onClose = this.$onClose;
            long timeoutMillis = this.$timeoutMillis;
            kotlin.jvm.functions.Function2 content = this.$content;
            AdRenderParams adSettings = this.$adSettings;
            androidx.compose.ui.unit.Dp density = this.$density;
            boolean enabled = this.$enabled;
            // A new instance is built on every run of this branch. composableLambda keeps one
            // wrapper per key in this composer and updates its body with the new instance, so the
            // key must stay fixed.
            WebViewContentLambda contentLambda = new WebViewContentLambda(webView, flow, position, onMessage, onLoad, onClose, timeoutMillis, content, adSettings, density, enabled);
            // apply receives the wrapper, not contentLambda itself, as its composable content.
            AdRendererTheme.apply(false, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -101529568, true, contentLambda), composer, 48);
        }
        return h0_2.a;
    }
}
