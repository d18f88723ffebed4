/*
 * Captures seven arguments plus a changed mask for a ComposableLambdaImpl and replays the call
 * from invoke, appending the Composer and flags after the seven values in constructor order.
 */
package s0;

import b60.h0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class f_2 implements q60.p_2 {
    public final ComposableLambdaImpl b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final int j;

    /**
     * p1 to p7 map to fields c to i in order, and changed is kept in j.
     */
    public f_2(ComposableLambdaImpl target, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7,
            int changed) {
        this.b = target;
        this.c = p1;
        this.d = p2;
        this.e = p3;
        f = p4;
        this.g = p5;
        this.h = p6;
        this.i = p7;
        this.j = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // updateChangedFlags(j) with bit 0 ORed in: a result of 6 becomes 7, while 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(j) | 1;
        b.invoke(c, d, e, f, g, h, this.i, composer, flags);
        return h0_2.a;
    }
}
