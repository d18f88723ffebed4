// Stand-in for the AppLovin MAX ad SDK (not rebuilt): called members only; no ad ever loads here.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
