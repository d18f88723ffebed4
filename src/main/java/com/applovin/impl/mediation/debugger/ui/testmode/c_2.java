package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import app.player.ui.ReverbSelectorPopup;
import audio.ReverbPreset;

/** R8 merged click listener (target, kind): kind 1 is the reverb popup's small-room row. */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((ReverbSelectorPopup) target).applyReverb(ReverbPreset.SMALL_ROOM);
                break;
        }
    }
}
