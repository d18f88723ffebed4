// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package net.pubnative.lite.sdk.views;

import android.view.View;

public class PNAPIContentInfoView {
    public static void a(PNAPIContentInfoView view, View clicked) {
    }

    public static void b(PNAPIContentInfoView view, View clicked) {
    }

    public static void c(PNAPIContentInfoView view, View clicked) {
    }
}
