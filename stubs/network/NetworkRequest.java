// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package network;

public class NetworkRequest {
    public void finish(boolean failed, NetworkError error) {
    }
}
