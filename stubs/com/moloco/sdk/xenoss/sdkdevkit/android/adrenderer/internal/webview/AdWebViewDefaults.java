// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

/** The renderer's default sizes. */
public final class AdWebViewDefaults {
    private AdWebViewDefaults() {
    }

    /** The default inset of the ad's buttons, in dp. */
    public static final float defaultDp = 16f;
}
