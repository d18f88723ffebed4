package rewardedads;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;

import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;
import app.ads4.AdType;
import revenue.AdRequestListener;

/** Turns a MAX ad's paid event into the ad layer's revenue record and hands it to its listeners. */
public final class AdRevenueTracker {
    private static volatile AdRevenueTracker instance;

    public static AdRevenueTracker getInstance() {
        if (instance == null) {
            synchronized (AdRevenueTracker.class) {
                if (instance == null) {
                    instance = new AdRevenueTracker();
                }
            }
        }
        return instance;
    }

    public void trackRevenue(Activity activity, AdType adType, MaxAd ad, String scene, String requestId, Bundle extras) {
        AdRequestListener info = new AdRequestListener();
        info.network = ad.getNetworkName();
        info.adUnitId = ad.getAdUnitId();
        // MAX reports revenue in US dollars.
        info.currency = "USD";
        info.revenue = ad.getRevenue();
        info.scene = scene;
        info.requestId = requestId;
        for (AdsEventListener listener : ListenerHub.instance.listeners) {
            listener.onAdRevenue(info);
        }
    }
}
