package app.ads.providers;

import app.ads6.AdProvider;

/** A bench Interstitial ad provider (the debug screen looks one up among the bench providers). */
public interface InterstitialAdProvider extends AdProvider {
}
