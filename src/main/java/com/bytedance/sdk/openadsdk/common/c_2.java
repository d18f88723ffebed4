package com.bytedance.sdk.openadsdk.common;

import android.app.Activity;
import android.view.View;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the player title bar's left arrow; kind 2: the misc info screen's back arrow. The activity
 * goes back.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            case 2:
                Activity activity = (Activity) target;
                if (activity instanceof androidx.activity.ComponentActivity) {
                    ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                } else {
                    activity.finish();
                }
                return;
            default:
        }
    }
}
