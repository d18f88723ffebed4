// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** What the SDK's start is given: data restrictions, targeting and test mode. */
public interface InitializationParams {
    j20.d_2 getDataRestrictions();

    j20.h_2 getTargetingInfo();

    boolean isTestMode();
}
