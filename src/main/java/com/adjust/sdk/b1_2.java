package com.adjust.sdk;

import android.content.Context;

import anim.BlinkAnimation;

import com.inmobi.media.ko_2;
import com.ironsource.Xa;

import player.PlayerUiController;

import model.PlayerAction;

import playerview.ControlPanelView;

/**
 * Picks its action by selector; target must match the type the chosen case casts to.
 */
public final class b1_2 implements Runnable {
    public final int selector;
    public final Object target;

    public b1_2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                AdjustInstance.c((Context) target);
                return;
            case 1:
                Xa.h((Xa) target);
                return;
            case 2:
                BlinkAnimation playback = (BlinkAnimation) target;
                playback.animator.start();
                // Starts the animator, then queues the next step to run 2000 ms later on the same
                // view.
                playback.postDelayed(playback.nextRunnable, 2000L);
                return;
            case 3:
                ko_2.c((ko_2) target);
                return;
            default:
                ControlPanelView.Listener listener = ((ControlPanelView) target).listener;
                // With no listener the click is dropped; a listener that is not a
                // PlayStateCallback makes the cast throw.
                if (listener != null) {
                    PlayerUiController.PlayStateCallback callback = (PlayerUiController.PlayStateCallback) listener;
                    callback.onControlClicked(PlayerAction.AB_LOOP, callback.getCurrentPosition());
                }
        }
    }
}
