/*
 * Holds six captured values, the third with a declared model type, and on invoke calls the
 * ComposableLambdaImpl with them, then the Composer and flags, returning h0_2.a.
 */
package s0;

import b60.h0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class i_2 implements q60.p_2 {
    public final ComposableLambdaImpl b;
    public final Object c;
    public final Object d;
    public final com.moloco.sdk.internal.ortb.model.e_2 e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int i;

    public i_2(ComposableLambdaImpl target, Object p1, Object p2, com.moloco.sdk.internal.ortb.model.e_2 p3, Object p4, Object p5,
            Object p6, int changed) {
        this.b = target;
        this.c = p1;
        this.d = p2;
        e = p3;
        this.f = p4;
        this.g = p5;
        this.h = p6;
        i = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Here i is the int changed mask, not a captured value; ORing 1 sets bit 0 whatever
        // updateChangedFlags returns.
        int flags = RecomposeScopeImplKt.updateChangedFlags(i) | 1;
        b.invoke(this.c, d, e, f, g, h, composer, flags);
        return h0_2.a;
    }
}
