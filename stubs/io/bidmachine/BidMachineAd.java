// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import java.util.concurrent.atomic.AtomicBoolean;

public class BidMachineAd {
    public AdListener listener;

    /** Told of the ad's load failure. */
    public interface AdListener {
        void onAdLoadFailed(BidMachineAd ad, common.AdError2 error);
    }
    public final AtomicBoolean isFinishTracked = new AtomicBoolean();

    public class c {
        public final BidMachineAd this$0 = BidMachineAd.this;
    }

    public void log(String message) {
    }

    public boolean isDuplicateShowDisabled() {
        return false;
    }

    public void destroy() {
    }
}
