// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package net.pubnative.lite.sdk.utils.browser;

public class BrowserActivity {
    public static void b(BrowserActivity activity) {
    }

    public interface WebViewCloseListener {
        void onWebViewCloseRequested();
    }
}
