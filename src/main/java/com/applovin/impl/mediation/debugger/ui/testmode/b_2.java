package com.applovin.impl.mediation.debugger.ui.testmode;

import android.os.Bundle;
import android.view.View;

import app.player.ui.CastErrorDialogFragment;

/**
 * R8 merged click listener (target, kind): kind 1 is the cast error dialog's exit button (the
 * dialog closes and "cast_error" goes out with click_event "exit").
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                CastErrorDialogFragment dialog = (CastErrorDialogFragment) target;
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("click_event", "exit");
                dialog.getParentFragmentManager().setFragmentResult("cast_error", bundle);
                break;
            }
        }
    }
}
