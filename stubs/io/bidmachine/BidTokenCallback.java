// Stand-in for the BidMachine SDK (not rebuilt): called members only. The SDK is never started
// here: it has no ad to give and no bid token to hand out.
package io.bidmachine;

public interface BidTokenCallback {
    void onCallback(String bidToken);
}
