// Stand-in for the BidMachine MRAID ad view (renamed into app packages; not rebuilt): called members
// only. No MRAID creative is ever shown here.
package app.mraid2;

public class AdSessionHolder {
}
