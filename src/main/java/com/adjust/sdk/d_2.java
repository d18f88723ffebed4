/*
 * Runnable that forwards a boolean flag with its target. Selector 0 reads target as an
 * ActivityHandler for ActivityHandler.l, and any other selector reads it as a Context for ch_2.a.
 * The flag is passed on unchanged.
 */
package com.adjust.sdk;

import android.content.Context;

import com.inmobi.media.ch_2;

public final class d_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final boolean flag;

    public d_2(int selector, Object target, boolean flag) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.l((ActivityHandler) target, flag);
                return;
            default:
                ch_2.a((Context) target, flag);
        }
    }
}
