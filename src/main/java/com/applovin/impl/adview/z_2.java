package com.applovin.impl.adview;

import admob.AdmobAdProvider;
import app.ads3.MediationInitCallback;

/**
 * Merged lambdas (R8): a captured target and a kind, or a target and a value.
 * Kind 0 (target and value): the AdMob start-up timed out; the waiting mediation callback is told
 * that start-up is over, so ads load with what there is.
 * Any other kind does nothing.
 */
public final class z_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public z_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.value = null;
    }

    public z_2(Object target, Object value) {
        this.target = target;
        this.kind = 0;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdmobAdProvider.LOG.warn("Admob initialize timeout, continue", null);
                ((MediationInitCallback) this.value).onInitialized();
                return;
            default:
        }
    }
}
