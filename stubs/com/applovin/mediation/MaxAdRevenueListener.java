// Stand-in for the AppLovin MAX ad SDK (not rebuilt): called members only; no ad ever loads here.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
