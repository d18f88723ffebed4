// Stand-in for the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here.
package net.pubnative.lite.sdk;

public class DeviceInfo {
    public interface Listener {
        void onInfoLoaded();
    }
}
