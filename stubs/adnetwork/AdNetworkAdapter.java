// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): a network adapter the SDK asks for ads; the SDK never starts here.
package adnetwork;

import android.content.Context;

import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.AdContext;
import ads.gam.dynamic.AdContext2;
import ads.gam.dynamic.WaterfallLoader;
import app.ads.version.AdVersion;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class AdNetworkAdapter {
    public final int mediationPlatform;
    public final AdVersion mediationPlatformVersion;

    public AdNetworkAdapter(int mediationPlatform, AdVersion mediationPlatformVersion) {
        this.mediationPlatform = mediationPlatform;
        this.mediationPlatformVersion = mediationPlatformVersion;
    }

    public abstract void initialize(Context context);

    public abstract boolean isAvailable(Context context);

    public abstract Ad2 createAd(AdContext context, AdContext2 adContext, AdsFormat format,
                                 Waterfall.Configuration.AdUnit adUnit,
                                 WaterfallLoader.AdUnitListener loadingCallback);

    public abstract AdVersion getVersion();
}
