/*
 * run registers this listener with the ad layer; from then on each revenue event becomes an Adjust
 * ad-revenue record with source "admob_sdk", its amount, currency, network and ad unit.
 */
package app.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import revenue.AdRequestListener;

/** Once Adjust is started, hands every ad revenue the ad layer reports on to Adjust. */
public final class AdPaidEventReporter implements Runnable, AdsEventListener {
    @Override
    public void run() {
        AdsManager.addListener(this);
    }

    @Override
    public void onAdRevenue(AdRequestListener info) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        adRevenue.setRevenue(info.revenue, info.currency);
        adRevenue.setAdRevenueNetwork(info.network);
        adRevenue.setAdRevenueUnit(info.adUnitId);
        // The ad layer's scene is what Adjust receives as the placement.
        adRevenue.setAdRevenuePlacement(info.scene);
        Adjust.trackAdRevenue(adRevenue);
    }
}
