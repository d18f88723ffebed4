package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.a_2$a_3$a;

import b60.h0_2;

import com.moloco.sdk.service_locator.CoreServices;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdWebViewFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultAdWebViewFactory;

import e70.z0_2;

import k0.n1_2;
import k0.p0_2;

/**
 * Builds the bridge and visibility state for the WebView, then passes them with the captured
 * settings to AdWebView.
 */
public final class WebViewContentLambda implements q60.p_2 {
    public final AdRenderParams $adSettings;
    public final q60.p_2<androidx.compose.runtime.a_2, Integer, q60.c_2<b0.k_2, Boolean, Boolean, q60.a_2<h0_2>, q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>, Boolean, b60.z_2, b60.z_2, q60.a_2<h0_2>, androidx.compose.runtime.a_2, Integer, h0_2>> content;
    public final k2.g_2 density;
    public final boolean enabled;
    public final q60.a_2<h0_2> onClose;
    public final q60.a_2<h0_2> onLoad;
    public final q60.l_2<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2> onMessage;

    public final int position;
    public final long timeoutMillis;
    public final z0_2<Boolean> visibilityFlow;
    public final WebView webView;

    public WebViewContentLambda(WebView webView, z0_2<Boolean> visibilityFlow, int position,
            q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2> onMessage,
            q60.a_2<h0_2> onLoad, q60.a_2<h0_2> onClose, long timeoutMillis,
            q60.p_2<? super androidx.compose.runtime.a_2, ? super Integer, ? extends q60.c_2<? super b0.k_2, ? super Boolean, ? super Boolean, ? super q60.a_2<h0_2>, ? super q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>, ? super Boolean, ? super b60.z_2, ? super b60.z_2, ? super q60.a_2<h0_2>, ? super androidx.compose.runtime.a_2, ? super Integer, h0_2>> content,
            AdRenderParams adSettings, k2.g_2 density, boolean enabled) {
        this.webView = webView;
        this.visibilityFlow = visibilityFlow;
        this.position = position;
        this.onMessage = (q60.l_2<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>) onMessage;
        this.onLoad = onLoad;
        this.onClose = onClose;
        this.timeoutMillis = timeoutMillis;
        this.content = (q60.p_2<androidx.compose.runtime.a_2, Integer, q60.c_2<b0.k_2, Boolean, Boolean, q60.a_2<h0_2>, q60.l_2<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Event.Action, h0_2>, Boolean, b60.z_2, b60.z_2, q60.a_2<h0_2>, androidx.compose.runtime.a_2, Integer, h0_2>>) (q60.p_2) content;
        this.$adSettings = adSettings;
        this.density = density;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerRaw;
        // When the low two bits of the changed flags equal 2 (for example 6 & 3 == 2) and b()
        // returns true, only h() runs and nothing is rebuilt.
        if ((((Number) changedRaw).intValue() & 3) == 2 && composer.b()) {
            composer.h();
        } else {
            composer.y(1335699884);
            Object factoryRaw = composer.z();
            a_2$a_3$a empty = androidx.compose.runtime.a_2.a_3.a;
            // The factory is built only when the stored value is the empty marker, so later runs
            // reuse the same instance.
            if (factoryRaw == empty) {
                b60.v_2 networkLazy = CoreServices.networkLazy;
                factoryRaw = new DefaultAdWebViewFactory();
                composer.u(factoryRaw);
            }
            AdWebViewFactory factory = (AdWebViewFactory) factoryRaw;
            composer.G();
            // The factory must be resolved before this step, because createBridge is called on it.
            composer.y(1335704710);
            WebView webView = this.webView;
            boolean changed = composer.j(webView);
            Object bridgeRaw = composer.z();
            // A new bridge is made when j(webView) returns true or nothing is stored yet.
            if (changed || bridgeRaw == empty) {
                bridgeRaw = factory.createBridge(webView);
                composer.u(bridgeRaw);
            }
            e70.g_2 bridge = (e70.g_2) bridgeRaw;
            composer.G();
            composer.y(1335709359);
            Object stateRaw = composer.z();
            z0_2<Boolean> visibility = this.visibilityFlow;
            // Seeded from the flow's value at first run only. It is not reseeded from the flow
            // when this block runs again.
            if (stateRaw == empty) {
                stateRaw = androidx.compose.runtime.l_2.d(visibility.getValue());
                composer.u(stateRaw);
            }
            n1_2 visibleState = (n1_2) stateRaw;
            composer.G();
            h0_2 getState = h0_2.a;
            composer.y(1335713196);
            boolean visibilityChanged = composer.B(visibility);
            Object canCloseRaw = composer.z();
            // Recreated when B(visibility) returns true or nothing is stored yet. The coroutine
            // captures visibleState, so that state must exist first.
            if (visibilityChanged || canCloseRaw == empty) {
                canCloseRaw = new CanCloseCoroutine(visibleState, visibility, null);
                composer.u(canCloseRaw);
            }
            q60.p_2 canCloseCoroutine = (q60.p_2) canCloseRaw;
            composer.G();
            p0_2.b(composer, getState, canCloseCoroutine);
            Integer zero = 0;
            // The content lambda is called with zero changed flags on every run that is not
            // skipped.
            q60.c_2 scaffold = this.content.invoke(composer, zero);
            float density = this.density.b;
            WebViewKt.AdWebView(this.webView, this.position, visibleState, this.onMessage, this.onLoad, this.onClose, null, this.timeoutMillis, scaffold, this.$adSettings, density, this.enabled, bridge, composer, 384);
        }
        return h0_2.a;
    }
}
