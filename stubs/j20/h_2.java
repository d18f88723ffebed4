// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package j20;

/** The SDK's targeting info. */
public interface h_2 {
}
