// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): one
// network's ad of a format, loaded for a request. Called members only.
package app.ads.mediation;

import android.content.Context;

import io.bidmachine.AdsFormat;

public abstract class AdFormatResolver {
    public final AdRequest2 request;
    public final AdsFormat format;
    public final AdConfig config;
    public boolean loaded;

    public AdFormatResolver(AdRequest2 request, AdsFormat format, AdConfig config) {
        this.request = request;
        this.format = format;
        this.config = config;
    }

    /** Loads the ad (networks name the callback one way or the other). */
    public void load(Context context, AdRequest2.Callbacks.LoadCallback callback) {
        callback.onFailed();
    }

    public void load(Context context, AdRequest2.LoadTask.Callback callback) {
        load(context, (AdRequest2.Callbacks.LoadCallback) callback);
    }

    public abstract void destroy();

    public void notifyLoaded() {
        loaded = true;
    }

    public void markLoaded() {
        notifyLoaded();
    }
}
