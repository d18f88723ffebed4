// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): a
// full-screen ad of one network.
package app.ads.mediation;

import android.app.Activity;

import io.bidmachine.AdsFormat;

public abstract class InterstitialAdBase extends AdFormatResolver {
    public InterstitialAdBase(AdRequest2 request, AdsFormat format, AdConfig config) {
        super(request, format, config);
    }

    public abstract void show(Activity activity, AdCallback callback);
}
