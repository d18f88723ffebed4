package com.ironsource;

import app.ads3.MediationInitCallback;
import app.player.FullScreenVideoController;

/**
 * Merged lambdas (R8): a captured target and a kind, or a target and a value.
 * Kind 0 (target and value): AdMob start-up finished within the timeout; the waiting mediation
 * callback is told.
 * Kind 1: three seconds after the player's controls were last shown, they fade out.
 * Any other kind does nothing.
 */
public final class kj_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public kj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.value = null;
    }

    public kj_2(Object target, Object value) {
        this.target = target;
        this.kind = 0;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MediationInitCallback) this.value).onInitialized();
                return;
            case 1:
                ((FullScreenVideoController) this.target).hideControls(true);
                return;
            default:
        }
    }
}
