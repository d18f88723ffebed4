package s0;

import b60.h0_2;

import k0.f2_2;

/**
 * Captures a target and four arguments so invoke can call target.m again with the same values, in
 * the same order.
 */
public final class e_2 implements q60.p_2 {
    public final k_2 b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int g;

    public e_2(k_2 target, Object p1, Object p2, Object p3, Object p4, int changed) {
        this.b = target;
        this.c = p1;
        this.d = p2;
        e = p3;
        this.f = p4;
        this.g = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is only unboxed, and throws if null. Flags come from the stored
        // value with bit 0 forced on, e.g. 6 becomes 7.
        int flags = f2_2.d(g) | 1;
        b.m(c, d, e, f, composer, flags);
        return h0_2.a;
    }
}
