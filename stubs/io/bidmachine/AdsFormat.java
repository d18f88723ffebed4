// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package io.bidmachine;

/** The ad formats a BidMachine waterfall names. */
public enum AdsFormat {
    Banner, Banner_320x50, Banner_300x250, Banner_728x90,
    Interstitial, InterstitialStatic, InterstitialVideo,
    Rewarded, RewardedStatic, RewardedVideo,
    Native
}
