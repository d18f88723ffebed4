package com.applovin.impl.sdk;

import app.ads3.AdRetryHelper;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 2 is the delayed retry that AdRetryHelper posts: it calls the retry callback.
 */
public final class s1_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public s1_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((AdRetryHelper.RetryCallback) this.second).onRetry();
                return;
            default:
        }
    }
}
