// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** Targeting info over the data restrictions it wraps. */
public final class c2_2 implements j20.h_2 {
    public final d2_2 a;

    public c2_2(d2_2 restrictions) {
        this.a = restrictions;
    }
}
