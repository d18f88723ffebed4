// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

public enum TrackEventType {
    Load, Show, Impression, Click, Close, Destroy,
    WaterfallLoadStart, WaterfallLoadFinish, AdUnitLoadFinish, AdUnitWin, AdUnitLoss, AdUnitCheapestDequeued, InitLoading
}
