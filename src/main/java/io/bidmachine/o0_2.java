/*
 * Handles an ad's close. A full-screen listener is first told the ad closed, along with whether
 * finishing was tracked. Only then, if duplicate showing is disabled, is the ad destroyed, so the
 * listener is notified before teardown.
 */
package io.bidmachine;

public final class o0_2 implements Runnable {

    public final BidMachineAd.c b;

    public o0_2(BidMachineAd.c b) {
        this.b = b;
    }

    @Override
    public final void run() {
        BidMachineAd bidMachineAd = b.this$0;

        if (bidMachineAd.listener instanceof AdFullScreenListener) {
            bidMachineAd.log("notify AdClosed");
            ((AdFullScreenListener) bidMachineAd.listener).onAdClosed(bidMachineAd, bidMachineAd.isFinishTracked.get());
        }

        if (bidMachineAd.isDuplicateShowDisabled()) {
            bidMachineAd.log("duplicate showing is disabled, starting destroy internally");
            bidMachineAd.destroy();
        }
    }
}
