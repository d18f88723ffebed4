// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.download.session;

import app.mraid2.MraidInterstitial;

/** One interstitial request: its measurer and the interstitial loaded for it. */
public class InterstitialRequest {
    public Object measurer;
    public MraidInterstitial interstitial;
}
