package s0;

import b60.h0_2;

import k0.f2_2;

/**
 * Captures a target and one argument so invoke can call target.h again with the same value.
 */
public final class d_2 implements q60.p_2 {
    public final k_2 b;
    public final Object c;
    public final int d;

    public d_2(k_2 target, Object p1, int changed) {
        this.b = target;
        this.c = p1;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is only unboxed, and throws if null. Flags come from the stored
        // value with bit 0 set, e.g. 6 becomes 7.
        int flags = f2_2.d(d) | 1;
        b.h(c, composer, flags);
        return h0_2.a;
    }
}
