// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package privacy;

/** The details of a winning bid. */
public interface BidDetails {
}
