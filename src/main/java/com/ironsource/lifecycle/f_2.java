package com.ironsource.lifecycle;

import app.player.FullScreenVideoController;

/** R8 merged runnable (target, kind): kind 2 lifts the subtitle above the shown A-B loop panel. */
public final class f_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                FullScreenVideoController controller = (FullScreenVideoController) target;
                if (controller.subtitleView != null && controller.abLoopView != null) {
                    controller.subtitleView.setABLoopViewHeight(controller.abLoopView.getHeight());
                }
                break;
            }
        }
    }
}
