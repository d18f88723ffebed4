package com.vungle.ads.internal;

import com.applovin.impl.sdk.ad.l_2;

/** R8 merged runnable (kind, value, callback): kind 1 hands a release result to its callback. */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object value;
    public final Object callback;

    public d_2(int kind, Object value, Object callback) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                if (callback != null) {
                    ((l_2) callback).a(Boolean.TRUE.equals(value));
                }
                break;
        }
    }
}
