// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** The ad container's default content: here, content that draws nothing. */
public final class AdContainerKt {
    private AdContainerKt() {
    }

    public static ComposableLambda defaultAdContent(Object closeButton, Object skipButton, long backgroundColor,
            long buttonColor, long textColor, Object padding, Object alignment, Composer composer, int changed) {
        return ComposableLambdaKt.composableLambdaInstance(0, false, (kotlin.jvm.functions.Function2<Object, Object, Object>) (c, flags) -> kotlin.Unit.INSTANCE);
    }
}
