// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.belrivia.ng.sdk.rewarded.activity;

public class VastRewardedActivity {
    public static class Presenter {
        public void j() {
        }
    }

    public final Presenter g = new Presenter();
}
