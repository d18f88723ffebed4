// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

/** Hands SDK events on to the app's listeners. */
public class v2_2 {
    public static void e(AppLovinBidTokenCollectionListener listener, String bidToken) {
        listener.onBidTokenCollected(bidToken);
    }

    public static void s(AppLovinAdClickListener listener, AppLovinAd ad) {
        listener.adClicked(ad);
    }
}
