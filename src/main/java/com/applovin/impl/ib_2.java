package com.applovin.impl;

import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 3: posted by VideoViewFragment once its player is set up, to show the background playback
 * panel that was asked for before (switch to background, open as background, or the panel that
 * was visible before recreation).
 */
public final class ib_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ib_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((VideoViewFragment<?>) target).showBackgroundPlaybackUi();
                return;
            default:
        }
    }
}
