package com.applovin.impl.sdk;

import app.billing.BillingCallback;

/**
 * Merged main-thread runnable (target, kind): kind 1 tells a product details callback that the
 * store's answer failed.
 */
public final class l0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((BillingCallback) target).onFailure();
        }
    }
}
