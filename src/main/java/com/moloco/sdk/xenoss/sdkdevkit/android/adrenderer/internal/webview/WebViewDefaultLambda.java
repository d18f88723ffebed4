/*
 * Provides default ad content by calling AdContainerKt.defaultAdContent inside its own replaceable
 * group and returning the ComposableLambda it produces; the shared INSTANCE holds no fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdContainerKt;

public final class WebViewDefaultLambda implements q60.p_2 {
    public static final WebViewDefaultLambda INSTANCE = new WebViewDefaultLambda();

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
        ((Number) changedRaw).intValue();
        composer.startReplaceableGroup(-349315014);
        // Arguments go in as null or 0L, and the result is handed back to the caller rather than
        // composed here.
        androidx.compose.runtime.internal.ComposableLambda result = AdContainerKt.defaultAdContent(null, null, 0L, 0L, 0L, null, null, composer, 255);
        composer.endReplaceableGroup();
        return result;
    }
}
