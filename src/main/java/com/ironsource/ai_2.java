package com.ironsource;

import app.player.ui.SubtitleSyncDialog;
import subtitle2.EnabledStateListener;

/**
 * R8 merged runnable (target, kind): 1 tells a subtitle switch listener the change was not saved,
 * 2 repeats the held sync button's step.
 */
public final class ai_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ai_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((EnabledStateListener) target).onEnabledSaved(false);
                break;
            default:
                ((SubtitleSyncDialog) target).startRepeatAdjust();
                break;
        }
    }
}
