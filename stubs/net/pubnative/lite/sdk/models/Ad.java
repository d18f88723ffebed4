// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package net.pubnative.lite.sdk.models;

import android.view.View;

public class Ad {
    public static void d(ContentInfoIconAction action, View view) {
    }

    public static void c(ContentInfoIconAction action, View view) {
    }

    public static void a(net.pubnative.lite.sdk.views.PNAPIContentInfoView infoView, View view) {
    }
}
