// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads7.AdMetadata;

/** The adapter's base: its error handler (d) and the loaded ads by placement type (b). */
public abstract class j_2 {
    public final d_2 d;
    public final Map<String, Object> b = new ConcurrentHashMap<>();

    public j_2(d_2 errorHandler) {
        this.d = errorHandler;
    }

    public abstract void a(Context context, BannerView bannerView, AdMetadata metadata, int width, int height,
                           ScarBannerAdHandler handler);

    public abstract void b(Context context, AdMetadata metadata, ScarRewardedAdHandler handler);

    public abstract void c(Context context, AdMetadata metadata, ScarInterstitialAdHandler handler);
}
