package app.ads4;

/**
 * The ad formats of the ad layer. AdsConfig.getAdUnitId switches on the ordinal, so the order
 * stays as declared.
 */
public enum AdType {
    Interstitial,
    Rewarded,
    Banner,
    Native,
    FullScreenNative,
    AppOpen,
    RewardedInterstitial;

    /**
     * The name the ad layer keys its stored counters with.
     */
    public String getName() {
        return name();
    }
}
