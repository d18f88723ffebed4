package s0;

import b60.h0_2;
import b60.z_2;

import k0.f2_2;

/**
 * Captures a target and eight arguments so invoke can call target.e again with the same values, in
 * constructor order.
 */
public final class j_2 implements q60.p_2 {
    public final k_2 b;
    public final Boolean c;
    public final Boolean d;
    public final Object e;
    public final Object f;
    public final Boolean g;
    public final Comparable h;
    public final z_2 i;
    public final Object j;
    public final int k;

    public j_2(k_2 target, Boolean p1, Boolean p2, Object p3, Object p4, Boolean p5, Comparable p6, z_2 p7,
            Object p8, int changed) {
        this.b = target;
        this.c = p1;
        this.d = p2;
        this.e = p3;
        this.f = p4;
        this.g = p5;
        this.h = p6;
        this.i = p7;
        j = p8;
        k = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is only cast and null-checked, never read. Flags come from the
        // stored value with bit 0 forced on, e.g. 6 becomes 7, while 7 stays 7.
        int flags = f2_2.d(k) | 1;
        b.e(this.c, d, e, f, g, h, this.i, j, composer, flags);
        return h0_2.a;
    }
}
