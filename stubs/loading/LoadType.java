// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package loading;

/** How much of a creative is loaded before it is reported ready (the one the callers name). */
public enum LoadType {
    FullLoad
}
