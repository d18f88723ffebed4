// Stand-in for the Unity Ads SDK's bidding signals model (not rebuilt): a plain value type.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
