/*
 * Composes the ad web view body. Through the composer's remembered slots it keeps a web view
 * factory, a bridge flow built from the web view, and a Compose Boolean state seeded from the
 * visibility flow. It then launches a coroutine that is given that state and the flow, calls the
 * content lambda, and passes all of these to AdWebView. The remembered slots are read in the same
 * fixed order on every recomposition, so reordering or dropping a group would hand one slot's
 * value to another. The constructor values are held unchanged and read afresh on each invocation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;


import b60.h0_2;

import com.moloco.sdk.service_locator.CoreServices;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdWebViewFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultAdWebViewFactory;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class WebViewContentLambda implements q60.p_2 {
    public final AdRenderParams $adSettings;
    public final kotlin.jvm.functions.Function2 content;
    public final androidx.compose.ui.unit.Dp density;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onLoad;
    public final kotlin.jvm.functions.Function1 onMessage;

    public final int position;
    public final long timeoutMillis;
    public final MutableStateFlow<Boolean> visibilityFlow;
    public final WebView webView;

    public WebViewContentLambda(WebView webView, MutableStateFlow<Boolean> visibilityFlow, int position,
            kotlin.jvm.functions.Function1 onMessage,
            kotlin.jvm.functions.Function0 onLoad, kotlin.jvm.functions.Function0 onClose, long timeoutMillis,
            kotlin.jvm.functions.Function2 content,
            AdRenderParams adSettings, androidx.compose.ui.unit.Dp density, boolean enabled) {
        this.webView = webView;
        this.visibilityFlow = visibilityFlow;
        this.position = position;
        this.onMessage = onMessage;
        this.onLoad = onLoad;
        this.onClose = onClose;
        this.timeoutMillis = timeoutMillis;
        this.content = content;
        this.$adSettings = adSettings;
        this.density = density;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
        // When the low two bits of the changed flags equal 2 (for example 6 & 3 == 2) and getSkipping()
        // returns true, only skipToGroupEnd() runs and nothing is rebuilt.
        if ((((Number) changedRaw).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each start must meet its matching end before the next group opens. The integer is
            // the group key and must stay constant so the composer matches this group across
            // recompositions.
            composer.startReplaceableGroup(1335699884);
            Object factoryRaw = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // getEmpty() marks a slot with nothing stored yet, so the factory is made on the first
            // composition and reused afterwards.
            if (factoryRaw == empty) {
                kotlin.Lazy networkLazy = CoreServices.networkLazy;
                factoryRaw = new DefaultAdWebViewFactory();
                composer.updateRememberedValue(factoryRaw);
            }
            AdWebViewFactory factory = (AdWebViewFactory) factoryRaw;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1335704710);
            WebView webView = this.webView;
            boolean changed = composer.changed(webView);
            Object bridgeRaw = composer.rememberedValue();
            // A new bridge is made when changed(webView) returns true or nothing is stored yet.
            if (changed || bridgeRaw == empty) {
                // Passing the same WebView again reuses the earlier bridge, while a different
                // instance gets a fresh one.
                bridgeRaw = factory.createBridge(webView);
                composer.updateRememberedValue(bridgeRaw);
            }
            kotlinx.coroutines.flow.Flow bridge = (kotlinx.coroutines.flow.Flow) bridgeRaw;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1335709359);
            Object stateRaw = composer.rememberedValue();
            MutableStateFlow<Boolean> visibility = this.visibilityFlow;
            if (stateRaw == empty) {
                // Seeded from the flow only when first stored. Under structural equality, writing
                // an equal value does not count as a change.
                stateRaw = SnapshotStateKt.mutableStateOf(visibility.getValue(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(stateRaw);
            }
            MutableState<Boolean> visibleState = (MutableState<Boolean>) stateRaw;
            composer.endReplaceableGroup();
            h0_2 getState = h0_2.a;
            composer.startReplaceableGroup(1335713196);
            boolean visibilityChanged = composer.changed(visibility);
            Object canCloseRaw = composer.rememberedValue();
            // Recreated when changed(visibility) returns true or nothing is stored yet. The coroutine
            // captures visibleState, so that state must exist first.
            if (visibilityChanged || canCloseRaw == empty) {
                canCloseRaw = new CanCloseCoroutine(visibleState, visibility, null);
                composer.updateRememberedValue(canCloseRaw);
            }
            kotlin.jvm.functions.Function2 canCloseCoroutine = (kotlin.jvm.functions.Function2) canCloseRaw;
            composer.endReplaceableGroup();
            // LaunchedEffect restarts its coroutine only when its key changes, and the key here is
            // getState. A coroutine rebuilt in the group above is therefore not launched again
            // unless that key also differs.
            EffectsKt.LaunchedEffect(getState, canCloseCoroutine, composer, 0);
            Integer zero = 0;
            // content is invoked with changed flags of 0, and whatever it returns becomes
            // AdWebView's scaffold argument.
            Object scaffold = this.content.invoke(composer, zero);
            // The Dp is unwrapped to its float value, which is the form AdWebView takes.
            float density = this.density.getValue();
            // AdWebView receives visibleState rather than the flow, so it reads visibility through
            // Compose state.
            WebViewKt.AdWebView(this.webView, this.position, visibleState, this.onMessage, this.onLoad, this.onClose, null, this.timeoutMillis, scaffold, this.$adSettings, density, this.enabled, bridge, composer, 384);
        }
        return h0_2.a;
    }
}
