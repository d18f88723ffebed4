/*
 * Runnable that, when run, wraps its target in a new PlayerControlCallback and forwards an
 * equalizer click to it.
 */
package com.ironsource.sdk.controller;

import app.player.FullScreenVideoController;
import app.player.PlayerControlCallback;

/** R8 merged runnable (kind, target, argument): kind 1 opens the player's equalizer sheet. */
public final class n0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public n0_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // Every kind takes this default branch; a target that is not a
                // FullScreenVideoController throws ClassCastException.
                new PlayerControlCallback((FullScreenVideoController) target).onEqualizerClick();
                break;
        }
    }
}
