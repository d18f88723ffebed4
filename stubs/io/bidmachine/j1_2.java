// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** Sends an init request. */
public final class j1_2 implements Runnable {
    public final k1_2 a;

    public j1_2(k1_2 request) {
        this.a = request;
    }

    @Override
    public void run() {
        a.a();
    }
}
