package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: the previous button of the web cast screen.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((CastWebVideoActivity) target).playPrevious();
                return;
            default:
        }
    }
}
