// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package scarads;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

/** Hands a banner's events to Unity's handler. */
public class BannerAdListener {
    public final ScarBannerAdHandler handler;
    public final BannerAdLoader loader;

    public BannerAdListener(ScarBannerAdHandler handler, BannerAdLoader loader) {
        this.handler = handler;
        this.loader = loader;
    }
}
