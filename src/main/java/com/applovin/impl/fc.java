package com.applovin.impl;

import android.app.Activity;

import app.player.ActivityVideoPlayManager;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: a back press that came while the player had an update pending, run 200 ms later:
 * the player's screen closes.
 */
public final class fc implements Runnable {
    public final Object target;
    public final int kind;

    public fc(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ActivityVideoPlayManager manager = (ActivityVideoPlayManager) target;
                if (manager.fragmentCallback != null) {
                    Activity activity = manager.fragmentCallback.fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            default:
        }
    }
}
