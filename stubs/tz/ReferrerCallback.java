// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package tz;

/** Handles the install referrer service's answer. */
public interface ReferrerCallback {
    void handleReferrer();
}
