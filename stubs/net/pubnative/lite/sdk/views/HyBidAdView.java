// Stand-in for the Verve/HyBid (PubNative) ad SDK's banner view (not rebuilt): called members only; the SDK never starts here, so no ad is shown.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.RelativeLayout;

public class HyBidAdView extends RelativeLayout {
    public HyBidAdView(Context context) {
        super(context);
    }

    /** The SDK's deferred step on a banner view; with no SDK running there is no ad to act on. */
    public static void b(HyBidAdView view) {
    }
}
