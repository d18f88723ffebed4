// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): holds what
// the app hears of a full-screen ad.
package app.ads.callback;

import common.AdError2;

public interface AdCallbackHolder {
    void onAdFinished();

    void onAdClosed();

    void onAdLoaded();

    void onAdLoadFailed(AdError2 error);
}
