package com.applovin.impl;

/**
 * R8 merged lambda: a kind and two captured values, the switch in run(). Cases of other callers
 * are added here by their parts.
 */
public final class te implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public te(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // A waterfall step (ads.gam.dynamic.WaterfallLoader, an ad unit): the unit is
                // loaded by the ad SDK's adapter, which is never started here, so no step is ever
                // scheduled (AdEventTracker.schedule refuses) and this does not run.
                return;
            default:
                throw new IllegalArgumentException("te case " + kind);
        }
    }
}
