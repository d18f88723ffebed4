// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.mraid2;

/** How an MRAID creative is placed. */
public enum AdFormat {
    INTERSTITIAL, INLINE
}
