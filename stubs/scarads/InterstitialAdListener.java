// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package scarads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/** Hands a interstitial ad's events to Unity's handler. */
public class InterstitialAdListener {
    public final ScarInterstitialAdHandler handler;
    public final InterstitialAdLoader loader;

    public InterstitialAdListener(ScarInterstitialAdHandler handler, InterstitialAdLoader loader) {
        this.handler = handler;
        this.loader = loader;
    }
}
