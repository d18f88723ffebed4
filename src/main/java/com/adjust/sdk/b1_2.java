/*
 * Runnable that selects one of five actions by selector and casts target to the type that action
 * needs, failing with ClassCastException on a mismatch. Cases 0, 1 and 3 pass the target to a
 * static helper. Case 2 starts an AnimationController's enter animator and schedules its loop
 * runnable. The default case reports an AB_LOOP control click, with the current playback position,
 * to the cover view's listener.
 */
package com.adjust.sdk;

import android.content.Context;

import anim.AnimationController;

import com.inmobi.media.ko_2;
import com.ironsource.Xa;

import app.player.PlayerUiController;

import model.PlayerAction;

import com.welvelix.thvideoplayer.ui.view.VideoCoverView;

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
                AnimationController playback = (AnimationController) target;
                playback.enterAnimator.start();
                // The loop runnable is posted on the same view to run 2000 ms after the animator
                // is started, not after it finishes.
                playback.postDelayed(playback.loopRunnable, 2000L);
                return;
            case 3:
                ko_2.c((ko_2) target);
                return;
            default:
                VideoCoverView.Listener listener = ((VideoCoverView) target).listener;
                // With no listener attached, the click is dropped silently.
                if (listener != null) {
                    // The cast requires the listener to be a PlayerUiController.PlayStateCallback;
                    // any other implementation throws ClassCastException here.
                    PlayerUiController.PlayStateCallback callback = (PlayerUiController.PlayStateCallback) listener;
                    callback.onControlClicked(PlayerAction.AB_LOOP, callback.getCurrentPosition());
                }
        }
    }
}
