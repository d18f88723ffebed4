/*
 * Runnable with five cases keyed by selector. Cases 0 to 2 pass the target to static helpers. Case
 * 3 lowers a Session's pending count. The default reports the fragment's detected app type back to
 * the target through its BottomSheetListener.
 */
package com.adjust.sdk;

import app.browser.BottomSheetListener;

import com.ironsource.Ce;
import com.ironsource.Ve;
import com.mbridge.msdk.config.component.style.StyleCpt;

import conn.Session;

public final class m_2 implements Runnable {
    public final int selector;
    public final Object target;

    public m_2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.y((ActivityHandler) target);
                return;
            case 1:
                Ce.c((Ve) target);
                return;
            case 2:
                StyleCpt.g((StyleCpt) target);
                return;
            case 3:
                ((Session) target).pendingCount--;
                return;
            default:
                BottomSheetListener dialogFragment = (BottomSheetListener) target;
                // The reported value is read from the target's own fragment, so fragment must be
                // set; a null fragment throws NullPointerException.
                dialogFragment.onDetectComplete(dialogFragment.fragment.detectAppType);
        }
    }
}
