// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

/** Runs the SDK's waterfall steps; without the SDK nothing is scheduled. */
public class AdEventTracker extends AdContext2 {
    public boolean schedule(Runnable task, long delayMillis) {
        return false;
    }
}
