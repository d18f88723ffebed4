// Stand-in for the AppLovin MAX ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.mediation;

/** Hears a MAX ad's events; no ad ever loads here, so only load failures are told. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
