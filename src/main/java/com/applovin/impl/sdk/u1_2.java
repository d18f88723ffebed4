package com.applovin.impl.sdk;

/** R8 merged lambdas (target, kind). */
public final class u1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public u1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                // No download is running any more: the download service ends.
                ((android.app.Service) this.target).stopSelf();
                return;
            default:
        }
    }
}
