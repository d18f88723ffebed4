// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.webkit.WebView;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** No ad page sends anything here: the bridge is an empty flow. */
public class DefaultAdWebViewFactory implements AdWebViewFactory {
    @Override
    public Flow<?> createBridge(WebView webView) {
        return FlowKt.emptyFlow();
    }
}
