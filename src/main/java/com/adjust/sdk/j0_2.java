/*
 * Runnable that performs one action on its target, with no further input, chosen by selector:
 * ActivityHandler.u for 0, a relayout of a ControlsLayoutManager for 1, and Do.a for any other
 * value.
 */
package com.adjust.sdk;

import com.inmobi.media.Do;

import controls.ControlsLayoutManager;

public final class j0_2 implements Runnable {
    public final int selector;
    public final Object target;

    public j0_2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.u((ActivityHandler) target);
                return;
            case 1:
                ((ControlsLayoutManager) target).relayout();
                return;
            default:
                Do.a((Do) target);
        }
    }
}
