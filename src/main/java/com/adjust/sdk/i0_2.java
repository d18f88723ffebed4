/*
 * Runnable with three cases. Each case casts target and argument and calls one static helper: an
 * event goes to ActivityHandler.N, a u4_2.b_2 goes to u4_2.d, and for any other selector a Context
 * and a D1 go to D1.a, with the argument second.
 */
package com.adjust.sdk;

import android.content.Context;

import com.applovin.impl.u4_2;
import com.inmobi.media.D1;

public final class i0_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public i0_2(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.N((ActivityHandler) target, (AdjustEvent) argument);
                break;
            case 1:
                u4_2.d((u4_2) target, (u4_2.b_2) argument);
                break;
            default:
                D1.a((Context) target, (D1) argument);
        }
    }
}
