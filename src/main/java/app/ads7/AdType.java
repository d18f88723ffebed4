package app.ads7;

/**
 * Ad formats that signals are collected for; the collectors switch on the ordinal.
 */
public enum AdType {
    UNKNOWN,
    INTERSTITIAL,
    REWARDED,
    BANNER
}
