package com.applovin.mediation.nativeAds.adPlacer;

import app.pager.VideoPlayerController;

/**
 * R8 merged runnable (target, kind): kind 3 resumes the player paused while the equalizer was being
 * turned off (EqualizerSwitchListener pauses it, PreviewUpdateTask disables the effect).
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((VideoPlayerController) target).play(false, false);
                break;
        }
    }
}
