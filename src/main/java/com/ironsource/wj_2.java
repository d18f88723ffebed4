package com.ironsource;

import android.view.View;

import androidx.core.view.ViewCompat;

/** R8 merged runnable (target, kind): kind 2 asks the view for the window insets again. */
public final class wj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public wj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ViewCompat.requestApplyInsets((View) target);
                break;
        }
    }
}
