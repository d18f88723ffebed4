// Stand-in for the Unity Ads SDK's bidding manager (not rebuilt; the ad SDK has no ad to give here):
// the two signal callbacks merged runnables hand on; nothing bids, so they keep what they are handed.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public BiddingSignals signals;
    public String token;

    /** The collected signals arrived. */
    public static void a(BiddingBaseManager manager, BiddingSignals signals) {
        manager.signals = signals;
    }

    /** A bid token arrived. */
    public static void b(BiddingBaseManager manager, String token) {
        manager.token = token;
    }
}
