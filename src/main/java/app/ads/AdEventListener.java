package app.ads;

import app.model.AdError;
import app.model.AdEvent;

/**
 * May be absent; ShownResultHandler checks for null before calling onAdReady.
 */
public interface AdEventListener {

    void onAdClosed();

    void onAdReady();

    void onAdShown();

    void onAdExpired();

    void onAdClicked();

    void onAdLoaded();

    void onAdError(AdError error);

    void onAdEvent(AdEvent event);

    void onAdImpression();
}
