package app.ads6;

/**
 * Ad formats of the bench ads, the second ad source that stands by when the primary
 * interstitial or app-open ad has nothing to show.
 */
public enum BenchAdFormat {
    Interstitial,
    AppOpen
}
