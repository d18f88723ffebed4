// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package state;

public class StateHolder {
    public boolean ready;
}
