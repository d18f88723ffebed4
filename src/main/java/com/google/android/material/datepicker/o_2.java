package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/** R8 merged click listener (target, kind). Kind 1: a screen's back button closes it. */
public final class o_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Activity) target).finish();
    }
}
