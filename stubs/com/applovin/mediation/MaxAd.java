// Stand-in for the AppLovin MAX ad SDK (not rebuilt): called members only; no ad ever loads here.
package com.applovin.mediation;

/** A loaded MAX ad: its unit, network and revenue (USD). */
public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
