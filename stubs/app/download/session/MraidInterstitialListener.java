// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.download.session;

import android.content.Context;

import mediation.AdCallbackHolder;

/** Hands the interstitial's events to the mediation callback. */
public class MraidInterstitialListener {
    public final Context context;
    public final AdCallbackHolder callback;
    public final Object measurer;

    public MraidInterstitialListener(Context context, AdCallbackHolder callback, Object measurer) {
        this.context = context;
        this.callback = callback;
        this.measurer = measurer;
    }
}
