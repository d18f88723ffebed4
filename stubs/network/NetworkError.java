// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package network;

public class NetworkError {
    public final Throwable cause;

    public NetworkError(Throwable cause) {
        this.cause = cause;
    }
}
