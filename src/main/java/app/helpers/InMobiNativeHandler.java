/*
 * One-argument callback chosen by kind. Kind 0 returns Pc.e of target and the argument as an
 * InMobiNative. Any other kind first calls t(4) on the argument if it is an m0_2. It then passes
 * the argument to the listener's d and returns b60.h0_2.a.
 */
package app.helpers;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Pc;

import q60.l_2;

import u0.m0_2;

public final class InMobiNativeHandler implements l_2 {
    public final int kind;
    public final Object target;

    public InMobiNativeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return Pc.e((Pc) target, (InMobiNative) o);
            default:
                u.u_2 listener = (u.u_2) target;
                if (o instanceof m0_2) {
                    ((m0_2) o).t(4);
                }
                listener.d(o);
                return b60.h0_2.a;
        }
    }
}
