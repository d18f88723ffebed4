package com.applovin.impl;

import app.pager.VideoPlayerController;
import app.player.ui2.RepeatModeSheet;
import floating.player.FloatingVideoPlayManagerImpl;

/**
 * R8 merged runnable (target, kind): 1 closes the repeat-mode sheet, 2 seeks the floating player
 * to the position its fast-forward taps added up to.
 */
public final class dc_2 implements Runnable {
    public final Object target;
    public final int kind;

    public dc_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((RepeatModeSheet) target).dismiss();
                break;
            default: {
                FloatingVideoPlayManagerImpl manager = ((FloatingVideoPlayManagerImpl.PlayerViewCallback) target).owner;
                VideoPlayerController controller = manager.playbackController;
                if (controller != null) {
                    controller.seekTo(manager.position);
                }
                manager.seeking = false;
                break;
            }
        }
    }
}
