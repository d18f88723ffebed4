/*
 * Callback contract for ad lifecycle events; every method has an empty default body, so an
 * implementer overrides only the events it cares about.
 */
package app.ads3;

import android.app.Activity;

import revenue.AdRequestListener;
import adevents.AdEventInfo;
import app.ads4.AdType;

public interface AdsEventListener {
    default void onAdLoaded() {}
    
    default void onAdRevenue(AdRequestListener info) {}
    
    default void onAdShowing(AdType adType, AdEventInfo adEvent) {}
    
    default void onAdShown(AdType adType, AdEventInfo adEvent) {}
    
    /**
     * Failures carry the error text and the ad unit name as plain strings rather than an
     * AdEventInfo.
     */
    default void onAdFailed(AdType adType, String adError, String adUnitName) {}
    
    default void onAdClosed(AdType adType, AdEventInfo adEvent) {}

    default void onAdClicked(AdType adType, AdEventInfo adEvent) {}

    default void onAdImpression(AdType adType, AdEventInfo adEvent) {}
    
    default void onAdError(AdType adType, String errMessage) {}
    
    default void onActivityReady(Activity activity) {}
}
