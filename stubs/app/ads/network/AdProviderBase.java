// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): a network
// that the SDK asks for ads.
package app.ads.network;

import android.content.Context;

import app.ads.mediation.AdConfig;
import app.ads.mediation.AdFormatResolver;
import app.ads.mediation.AdRequest2;
import app.ads.version.AdVersion;
import io.bidmachine.AdsFormat;

public abstract class AdProviderBase {
    public final int priority;
    public final AdVersion version;

    public AdProviderBase(int priority, AdVersion version) {
        this.priority = priority;
        this.version = version;
    }

    public abstract boolean isAvailable(Context context);

    public abstract void initialize(Context context);

    public abstract AdFormatResolver createAd(AdRequest2 request, AdsFormat format, AdConfig config);

    public abstract AdVersion getVersion();
}
