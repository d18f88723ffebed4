// Stand-in for the BidMachine Google Ad Manager adapter (not rebuilt): called members only; the SDK never starts here.
package app.ads4;

/** An Ad Manager interstitial of the BidMachine adapter; its callback's listener hears revenue. */
public class InterstitialAd2 {
    public interface RevenueListener {
        void onRevenuePaid(Object revenue);
    }

    public static class Callback {
        public RevenueListener listener;
    }
}
