package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import b60.h0_2;

import e70.z0_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdRendererTheme;

public final class WebViewThemeLambda implements q60.p_2 {
    public final AdRenderParams $adSettings;
    public final q60.p_2<androidx.compose.runtime.a_2, Integer, q60.c_2<b0.k_2, Boolean, Boolean, q60.a_2<h0_2>, q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>, Boolean, b60.z_2, b60.z_2, q60.a_2<h0_2>, androidx.compose.runtime.a_2, Integer, h0_2>> $content;
    public final k2.g_2 $density;
    public final boolean $enabled;
    public final q60.a_2<h0_2> $onClose;
    public final q60.a_2<h0_2> $onLoad;
    public final q60.l_2<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2> $onMessage;
    public final int $position;
    public final long $timeoutMillis;
    public final z0_2<Boolean> $visibilityFlow;
    public final WebView $webView;

    public WebViewThemeLambda(WebView webView, z0_2<Boolean> flow, int position,
            q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2> onMessage,
            q60.a_2<h0_2> onLoad, q60.a_2<h0_2> onClose, long timeoutMillis,
            q60.p_2<? super androidx.compose.runtime.a_2, ? super Integer, ? extends q60.c_2<? super b0.k_2, ? super Boolean, ? super Boolean, ? super q60.a_2<h0_2>, ? super q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>, ? super Boolean, ? super b60.z_2, ? super b60.z_2, ? super q60.a_2<h0_2>, ? super androidx.compose.runtime.a_2, ? super Integer, h0_2>> content,
            AdRenderParams adSettings, k2.g_2 density, boolean enabled) {
        this.$webView = webView;
        this.$visibilityFlow = flow;
        this.$position = position;
        // Generic casts are unchecked, so a wrongly typed callback fails only when it is called.
        this.$onMessage = (q60.l_2<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>) onMessage;
        this.$onLoad = onLoad;
        this.$onClose = onClose;
        this.$timeoutMillis = timeoutMillis;
        this.$content = (q60.p_2<androidx.compose.runtime.a_2, Integer, q60.c_2<b0.k_2, Boolean, Boolean, q60.a_2<h0_2>, q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>, Boolean, b60.z_2, b60.z_2, q60.a_2<h0_2>, androidx.compose.runtime.a_2, Integer, h0_2>>) (q60.p_2) content;
        this.$adSettings = adSettings;
        this.$density = density;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerRaw;
        // Low two bits equal to 2 together with b() returning true skips the body, so no new
        // content lambda is created.
        if ((((Number) changedRaw).intValue() & 3) == 2 && composer.b()) {
            composer.h();
        } else {
            WebView webView = this.$webView;
            z0_2<Boolean> flow = this.$visibilityFlow;
            int position = this.$position;
            q60.l_2<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2> onMessage = this.$onMessage;
            q60.a_2<h0_2> onLoad = this.$onLoad;
            q60.a_2<h0_2> onClose = this.$onClose;
            long timeoutMillis = this.$timeoutMillis;
            q60.p_2 content = this.$content;
            AdRenderParams adSettings = this.$adSettings;
            k2.g_2 density = this.$density;
            boolean enabled = this.$enabled;
            // Every captured field is forwarded unchanged, and the flow becomes visibilityFlow.
            // Changing the argument order here would silently swap same-typed callbacks such as
            // onLoad and onClose.
            WebViewContentLambda contentLambda = new WebViewContentLambda(webView, flow, position, onMessage, onLoad, onClose, timeoutMillis, content, adSettings, density, enabled);
            AdRendererTheme.apply(false, s0.l_2.b(composer, -101529568, contentLambda), composer, 48);
        }
        return h0_2.a;
    }
}
