package com.bytedance.sdk.openadsdk.common;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the search button of the online subtitle search sheet starts the search.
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
            case 1:
                ((SubtitleOnlineSearchSheetView) target).startOnlineSearch();
                return;
            default:
        }
    }
}
