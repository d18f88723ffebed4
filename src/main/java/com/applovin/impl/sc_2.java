package com.applovin.impl;

import app.player.FullScreenVideoController;

/** R8 merged runnable (target, kind): kind 2 shows the A-B loop panel once the bars are laid out. */
public final class sc_2 implements Runnable {
    public final Object target;
    public final int kind;

    public sc_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((FullScreenVideoController) target).showAbLoopView();
                break;
        }
    }
}
