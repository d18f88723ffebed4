/*
 * Holds two untyped objects whose meaning depends on which callback is used. As a result consumer,
 * it forwards a revenue event's ad unit and amount, plus metadata, to a RevenueReceiver. As an
 * AppLovin revenue listener, it reports a paid rewarded ad for an activity.
 */
package app.analytics;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.ads4.AdType;

import dispatch.RevenueMeta;
import dispatch.RevenueReceiver;

import reactive.ResultConsumer;

import rewardedads.AdRevenueTracker;

public final class AdRevenueHandler implements MaxAdRevenueListener, ResultConsumer {
    public final Object first;
    public final Object second;

    public AdRevenueHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object obj) {
        RevenueReceiver.RevenueEvent revenueEvent = (RevenueReceiver.RevenueEvent) this.first;
        RevenueMeta revenueMeta = (RevenueMeta) this.second;
        ((RevenueReceiver) obj).onRevenue(revenueEvent.adUnit, revenueEvent.amount, revenueMeta);
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // Here first must be the Activity and second the string passed as the tracker's fifth
        // argument; the ad is always filed as Rewarded under the fixed label R_Test.
        Activity activity = (Activity) this.first;
        String str = (String) this.second;
        AdRevenueTracker.getInstance().trackRevenue(activity, AdType.Rewarded, maxAd, "R_Test", str, null);
    }

}
