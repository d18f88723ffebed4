// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here.
package net.pubnative.lite.sdk.contentinfo;

public class AdFeedbackView {
    public static void a(AdFeedbackView view) {
    }
}
