/*
 * Holds a ComposableLambdaImpl, three captured arguments and a changed mask, and on invoke replays
 * the lambda as (c, d, e, composer, flags), taking the composer from invoke's first argument.
 */
package s0;

import b60.h0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class c_2 implements q60.p_2 {
    public final ComposableLambdaImpl b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int f;

    public c_2(ComposableLambdaImpl target, Object p1, Object p2, Object p3, int changed) {
        this.b = target;
        c = p1;
        this.d = p2;
        this.e = p3;
        this.f = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Derived from f rather than changedArg; ORing 1 sets bit 0, so if updateChangedFlags
        // returns 4, flags is 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(f) | 1;
        b.invoke(c, d, e, composer, flags);
        return h0_2.a;
    }
}
