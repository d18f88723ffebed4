/*
 * A callback set for ad lifecycle changes: load, ready, show, impression, click, close, expiry,
 * errors and bidding events.
 */
package app.ads;

import aderror.AdErrorInfo;
import app.bidding.AdEvent;

public interface AdEventListener {

    void onAdClosed();

    void onAdReady();

    void onAdShown();

    void onAdExpired();

    void onAdClicked();

    void onAdLoaded();

    void onAdError(AdErrorInfo error);

    void onAdEvent(AdEvent event);

    void onAdImpression();
}
