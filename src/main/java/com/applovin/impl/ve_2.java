package com.applovin.impl;

import app.ads6.AdShowListener;
import app.ads6.BaseRetryAdProvider;

/**
 * R8 merged lambda (kind, target, argument). Kind 4: two seconds after a bench ad was asked to
 * show, a show that has not reported yet counts as displayed, so the caller waits no longer.
 */
public final class ve_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ve_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 4) {
            BaseRetryAdProvider provider = (BaseRetryAdProvider) target;
            if (provider.showing) {
                provider.showing = false;
                ((AdShowListener) arg).onAdDisplayed();
            }
        }
    }
}
