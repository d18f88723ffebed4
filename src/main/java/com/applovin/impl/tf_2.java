package com.applovin.impl;

import android.view.View;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;
import com.drasavik.main.ui.view.DialogEditText;

/**
 * Merged lambda: case 1 shows a focused dialog edit box's clear button; case 3 ends the detail
 * viewer's pinch 300 ms after it, so its pan, taps and fling are taken again.
 */
public final class tf_2 implements Runnable {
    public final Object target;
    public final int kind;

    public tf_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((FileSelectDetailViewActivity) target).scaling = false;
                break;
            case 1:
            default:
                ((DialogEditText) target).closeIcon.setVisibility(View.VISIBLE);
        }
    }
}
