// Stand-in for the Moloco SDK's web view ad renderer (not rebuilt): called members only. No Moloco ad is ever shown here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.webkit.WebView;

import kotlinx.coroutines.flow.Flow;

/** Makes the JavaScript bridge of an ad's web view: the flow of what the ad's page sends. */
public interface AdWebViewFactory {
    Flow<?> createBridge(WebView webView);
}
