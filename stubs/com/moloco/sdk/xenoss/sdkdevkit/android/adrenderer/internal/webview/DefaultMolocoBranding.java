// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

/** The Moloco mark drawn over an ad: not drawn here. */
public final class DefaultMolocoBranding {
    public final Object params;

    public DefaultMolocoBranding(Object params) {
        this.params = params;
    }
}
