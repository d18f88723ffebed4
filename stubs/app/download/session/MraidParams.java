// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.download.session;

/** The MRAID creative's settings read from the mediation parameters. */
public class MraidParams {
    public Object loadType;
    public String placement;
    public int duration;
    public String tag;
    public boolean allowExpand;
    public Object orientation;
    public int timeoutMs;
    public boolean showClose;
    public int skipOffset;
    public int closeDelay;
    public boolean useCustomClose;
}
