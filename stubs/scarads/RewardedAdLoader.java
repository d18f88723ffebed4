// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package scarads;

import android.content.Context;

import adrequest.RequestBuilderProvider;
import app.ads7.AdLoadListener;
import app.ads7.AdMetadata;
import com.unity3d.scar.adapter.common.d_2;

/** Loads one rewarded ad of a placement; no load ever succeeds here, so the load listener is never told. */
public class RewardedAdLoader {
    public final Context context;
    public final AdMetadata metadata;
    public final RequestBuilderProvider requestBuilderProvider;
    public final d_2 errorHandler;
    public RewardedAdListener adListener;
    public AdLoadListener loadListener;

    public RewardedAdLoader(Context context, AdMetadata metadata, RequestBuilderProvider requestBuilderProvider,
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
