/*
 * Runnable that, by a selector fixed at construction, passes its arguments either to
 * ActivityHandler.d (selector 0) or to Fc.a (any other value).
 */
package com.adjust.sdk;

import com.inmobi.media.Fc;
import com.inmobi.media.J2;

public final class r0_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;

    public r0_2(int i, Object first, Object second) {
        this.b = i;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler handler = (ActivityHandler) this.c;
                // The string argument goes first and the handler second.
                ActivityHandler.d((String) this.d, handler);
                break;
            default:
                Fc.a((J2) this.c, (Fc) this.d);
                break;
        }
    }
}
