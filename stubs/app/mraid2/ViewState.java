// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.mraid2;

/** An MRAID view's state (the one the callers name). */
public enum ViewState {
    HIDDEN
}
