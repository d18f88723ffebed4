package com.applovin.impl;

import android.os.Bundle;
import android.view.View;

import app.dialog.AppNavigationDialogFragment;

/** R8 merged click listener (target, kind). Kind 2: "download in browser" for other apps in the app navigation dialog. */
public final class rd_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public rd_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
            default: {
                AppNavigationDialogFragment dialog = (AppNavigationDialogFragment) target;
                dialog.getParentFragmentManager().setFragmentResult("request_key_others", new Bundle());
                dialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
