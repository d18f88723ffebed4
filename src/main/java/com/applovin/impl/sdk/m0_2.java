package com.applovin.impl.sdk;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: once the portrait online subtitle search sheet shows, its search box takes the focus
 * and the keyboard opens for it.
 */
public final class m0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                SubtitleOnlineSearchSheetView sheet = (SubtitleOnlineSearchSheetView) target;
                if (sheet.searchInput != null && sheet.searchInput.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) sheet.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(sheet.searchInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
            default:
        }
    }
}
