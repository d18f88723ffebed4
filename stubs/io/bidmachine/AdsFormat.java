// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package io.bidmachine;

/** The ad formats a BidMachine waterfall names. */
public enum AdsFormat {
    Banner, Banner_320x50, Banner_300x250, Banner_728x90,
    Interstitial, InterstitialStatic, InterstitialVideo,
    Rewarded, RewardedStatic, RewardedVideo,
    Native;

    /** The format's name on the SDK's server. */
    public String getRemoteName() {
        return name().toLowerCase(java.util.Locale.US);
    }

    /** The format of a server name, or null for one it does not know. */
    public static AdsFormat byRemoteName(String remoteName) {
        for (AdsFormat format : values()) {
            if (format.getRemoteName().equals(remoteName)) {
                return format;
            }
        }
        return null;
    }

    public AdsType getAdsType() {
        if (name().startsWith("Banner")) return AdsType.Banner;
        if (name().startsWith("Interstitial")) return AdsType.Interstitial;
        if (name().startsWith("Rewarded")) return AdsType.Rewarded;
        return AdsType.Native;
    }
}
