/*
 * Runnable that forwards a boolean flag. Selector 0 passes the ActivityHandler and the flag to
 * ActivityHandler.Z, and any other selector reports the flag to the target, read as an
 * EnabledStateListener, through onEnabledSaved.
 */
package com.adjust.sdk;

import subtitle2.EnabledStateListener;

public final class e0_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final boolean flag;

    public e0_2(int selector, Object target, boolean flag) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.Z((ActivityHandler) target, flag);
                return;
            default:
                ((EnabledStateListener) target).onEnabledSaved(flag);
        }
    }
}
