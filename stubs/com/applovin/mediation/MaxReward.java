// Stand-in for the AppLovin MAX ad SDK (not rebuilt): only the type is used; no reward is ever given here.
package com.applovin.mediation;

public interface MaxReward {
}
