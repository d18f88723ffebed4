package com.applovin.mediation.adapters;

import app.cast.ResultCallback2;

/**
 * R8 merged callback: b(success) hands a cast step's success on to the wrapped result callback
 * (kind 0: the Google Cast image load of GoogleCastDevice.setSource).
 */
public final class v_2 {
    public final Object target;
    public final int kind;

    public v_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void b(boolean success) {
        switch (kind) {
            default:
                ((ResultCallback2) target).onResult(success);
        }
    }
}
