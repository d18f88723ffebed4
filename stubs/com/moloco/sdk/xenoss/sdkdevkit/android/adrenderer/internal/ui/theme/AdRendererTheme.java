// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The renderer's theme: the content is composed as it is. */
public final class AdRendererTheme {
    private AdRendererTheme() {
    }

    public static void apply(boolean darkTheme, Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        content.invoke(composer, 0);
    }
}
