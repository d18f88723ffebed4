// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package io.bidmachine.ads.networks.gam_dynamic;

public class GAMAdapter {
    public static class a_2 extends ads.gam.dynamic.NetworkAdapter {
        /** The key of the network's config; instances with one key share one ad pool. */
        public String a;
    }
}
