// Stand-in for the BidMachine MRAID SDK (renamed into a plain package; not rebuilt): told when a
// click the creative asked for was handled.
package common;

public interface ClickCallback {
    void onClickHandled();
}
