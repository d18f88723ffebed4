// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package core;

/** Who tracks a banner's visibility. */
public enum VisibilitySource {
    BidMachine, All
}
