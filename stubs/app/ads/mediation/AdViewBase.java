// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): a view
// ad of one network.
package app.ads.mediation;

import android.view.View;

import io.bidmachine.AdsFormat;

public abstract class AdViewBase extends AdFormatResolver {
    private AdViewListener listener;

    public AdViewBase(AdRequest2 request, AdsFormat format, AdConfig config) {
        super(request, format, config);
    }

    /** The ad's view (networks name it one way or the other). */
    public View getView() {
        return getAdView();
    }

    public View getAdView() {
        return null;
    }

    public AdViewListener getListener() {
        return listener;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
