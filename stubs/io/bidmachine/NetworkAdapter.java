// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

public class NetworkAdapter {
    public String obtainNetworkSdkVersion() {
        return "";
    }

    public String getAdapterVersion() {
        return "";
    }

    /** The network's key. */
    public String getKey() {
        return "";
    }
}
