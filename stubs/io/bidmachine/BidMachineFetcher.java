// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

public class BidMachineFetcher {
    /** A fetched bid by its id; nothing is fetched here. */
    public static Object c(String id) {
        return null;
    }
}
