package com.vungle.ads;

import android.view.View;

import com.drasavik.main.business.home.view.RecentlyViewLayout;

/**
 * R8 merged click listener: a target and a case number. Case 1: the "more" link of the home page's
 * recently-viewed section hands the tap to the section's callback.
 */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            RecentlyViewLayout layout = (RecentlyViewLayout) target;
            if (layout.callback != null) {
                layout.callback.onMoreClick();
            }
        }
    }
}
