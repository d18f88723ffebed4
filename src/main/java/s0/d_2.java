/*
 * Single-argument form: invoke replays the stored ComposableLambdaImpl as (c, composer, flags) and
 * returns h0_2.a.
 */
package s0;

import b60.h0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class d_2 implements q60.p_2 {
    public final ComposableLambdaImpl b;
    public final Object c;
    public final int d;

    public d_2(ComposableLambdaImpl target, Object p1, int changed) {
        this.b = target;
        this.c = p1;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // flags is updateChangedFlags(d) with bit 0 set; a null changedArg throws
        // NullPointerException while unboxing, before the lambda runs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(d) | 1;
        b.invoke(c, composer, flags);
        return h0_2.a;
    }
}
