package com.applovin.impl.sdk;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.player.LocalVideoCastResultCallback;
import zenvitia.controller.ZenviTiaController;

/**
 * R8 merged runnable (controller, latch, callback, kind): kind 1 waits up to 10 s for the cast
 * device to take the video's address; without an answer the cast is reported as failed.
 */
public final class w_2 implements Runnable {
    public final Object target;
    public final CountDownLatch latch;
    public final Object callback;
    public final int kind;

    public w_2(Object target, CountDownLatch latch, Object callback, int kind) {
        this.target = target;
        this.latch = latch;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                try {
                    if (!latch.await(10, TimeUnit.SECONDS)) {
                        ((ZenviTiaController) target).onLoadUrlResult((LocalVideoCastResultCallback) callback, false, "timeout");
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
        }
    }
}
