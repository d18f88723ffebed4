// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.mraid2;

/** A full-screen MRAID ad: its session holder and the listeners it reports to. */
public class MraidInterstitial {
    public AdSessionHolder holder;
    public Object listener;
    public MraidListener sessionListener;
}
