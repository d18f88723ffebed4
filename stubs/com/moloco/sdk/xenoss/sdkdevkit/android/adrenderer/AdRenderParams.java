// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** How an ad is drawn; render hands these settings to what draws the branding. */
public class AdRenderParams {
    public void render(Function1<? super AdRenderParams, Unit> content) {
        content.invoke(this);
    }
}
