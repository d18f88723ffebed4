// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package net.pubnative.lite.sdk.vpaid.vast;

import android.view.View;

public class ViewControllerVast {
    public static void j(ViewControllerVast controller, View clicked) {
    }

    public static void i(ViewControllerVast controller, View clicked) {
    }
}
