// Stand-in for the BidMachine SDK (not rebuilt): called members only. The SDK is never started
// here: it has no ad to give and no bid token to hand out.
package io.bidmachine;

/** Settings of one ad placement (format and scene). */
public class AdPlacementConfig {
}
