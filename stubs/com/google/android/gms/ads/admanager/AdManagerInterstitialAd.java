// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        com.google.android.gms.ads.StandIn.noFill(callback);
    }
}
