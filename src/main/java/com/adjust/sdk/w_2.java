/*
 * Runnable that passes its stored object and boolean either to ActivityHandler.T (selector 0) or,
 * as a Runnable, to Gf.c (any other selector).
 */
package com.adjust.sdk;

import com.ironsource.Gf;

public final class w_2 implements Runnable {

    public final int b;
    public final Object d;

    public final boolean c;

    public w_2(int i, Object second, boolean flag) {
        this.b = i;
        this.d = second;
        this.c = flag;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.T((ActivityHandler) this.d, c);
                break;
            default:
                Gf.c((Runnable) this.d, c);
                break;
        }
    }
}
