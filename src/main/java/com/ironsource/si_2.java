package com.ironsource;

import android.os.Handler;

import app.ads6.BaseRetryAdProvider;
import app.ads6.ErrorLatchCallback;

import java.util.concurrent.CountDownLatch;

/**
 * R8 merged lambda (kind, target, argument). Kind 1: a bench provider's load thread; it requests
 * the ads and waits for an error, which schedules a retry of the load on the handler's thread.
 */
public final class si_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public si_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 1) {
            BaseRetryAdProvider provider = (BaseRetryAdProvider) target;
            CountDownLatch latch = new CountDownLatch(1);
            provider.requestAds(provider.param, new ErrorLatchCallback(provider, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                return;
            }
            // The load failed: retry it later, as the other providers do.
            provider.loadStartTime = 0;
            ((Handler) arg).post(() -> provider.retryState.scheduleRetry(provider::loadAd));
        }
    }
}
