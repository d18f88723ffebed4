// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package net.pubnative.lite.sdk.mraid;

public class MRAIDView {
    public interface OnExpandCreativeFailListener {
        void onExpandFailed();
    }

    public static void c(MRAIDView view) {
    }

    public static void i(MRAIDView view) {
    }

    public static void o(MRAIDView view) {
    }

    public void fireStateChangeEvent() {
    }
}
