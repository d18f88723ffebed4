package com.ironsource;

import app.player.ui2.ExoVideoView;
import media.PlayerCallback;

/** R8 merged runnable (target, kind): kind 4 tells the video view's listener that opening failed. */
public final class vj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public vj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                PlayerCallback listener = ((ExoVideoView) target).listener;
                if (listener != null) {
                    listener.onError(1);
                }
                break;
            }
        }
    }
}
