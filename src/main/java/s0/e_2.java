/*
 * Replays a ComposableLambdaImpl that takes four captured values, passing them in field order c,
 * d, e, f, then the Composer from invoke's first argument and the computed flags.
 */
package s0;

import b60.h0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class e_2 implements q60.p_2 {
    public final ComposableLambdaImpl b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int g;

    public e_2(ComposableLambdaImpl target, Object p1, Object p2, Object p3, Object p4, int changed) {
        this.b = target;
        this.c = p1;
        this.d = p2;
        e = p3;
        this.f = p4;
        this.g = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored mask g feeds the flags; the second argument is unboxed, which throws on
        // null, and then dropped.
        int flags = RecomposeScopeImplKt.updateChangedFlags(g) | 1;
        b.invoke(c, d, e, f, composer, flags);
        return h0_2.a;
    }
}
