package com.applovin.impl;

import android.app.Activity;

import app.player.ui2.BackgroundPlaybackPanel;
import app.util.AndroidUtil;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: 100 ms after the background playback panel showed, the system bars are set again for
 * the screen as it is laid out now.
 */
public final class wf_2 implements Runnable {
    public final Object target;
    public final int kind;

    public wf_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                Activity activity = ((BackgroundPlaybackPanel) target).activityHost.getActivity();
                if (activity != null) {
                    AndroidUtil.refreshSystemUi(activity);
                }
                return;
            default:
        }
    }
}
