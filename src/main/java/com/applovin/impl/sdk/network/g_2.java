package com.applovin.impl.sdk.network;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 4: the TV's browser blocked autoplay; the web cast screen shows its hint.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                if (!activity.isFinishing()) {
                    activity.showAutoPlayFailedDialog();
                }
                return;
            default:
        }
    }
}
