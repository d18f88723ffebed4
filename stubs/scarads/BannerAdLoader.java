// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package scarads;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.banners.BannerView;

import adrequest.RequestBuilderProvider;
import app.ads7.AdLoadListener;
import app.ads7.AdMetadata;

/** Loads a banner of a placement into its AdView; no load ever succeeds here, so the banner stays empty. */
public class BannerAdLoader {
    public final Context context;
    public final AdMetadata metadata;
    public final RequestBuilderProvider requestBuilderProvider;
    public final d_2 errorHandler;
    public BannerView bannerView;
    public int width;
    public int height;
    public AdView adView;
    public BannerAdListener adListener;
    public AdLoadListener loadListener;

    public BannerAdLoader(Context context, AdMetadata metadata, RequestBuilderProvider requestBuilderProvider,
                          d_2 errorHandler, int unused) {
        this.context = context;
        this.metadata = metadata;
        this.requestBuilderProvider = requestBuilderProvider;
        this.errorHandler = errorHandler;
    }

    public void loadAd(AdLoadListener listener) {
        this.loadListener = listener;
    }
}
