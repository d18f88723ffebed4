/*
 * Replays a ComposableLambdaImpl over eight captured values, among them a Context, an Integer and
 * a q60.a_2, followed by the Composer from invoke's first argument and flags computed from k.
 */
package s0;

import android.content.Context;

import b60.h0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class h_2 implements q60.p_2 {
    public final ComposableLambdaImpl b;
    public final Context c;
    public final Object d;
    public final Integer e;
    public final Object f;
    public final Object g;
    public final q60.a_2 h;
    public final Object i;
    public final Object j;
    public final int k;

    /**
     * p1 to p8 land in fields c to j in order; reordering here or in invoke would shift every
     * value the lambda receives.
     */
    public h_2(ComposableLambdaImpl target, Context p1, Object p2, Integer p3, Object p4, Object p5, q60.a_2 p6, Object p7,
            Object p8, int changed) {
        this.b = target;
        this.c = p1;
        this.d = p2;
        this.e = p3;
        this.f = p4;
        this.g = p5;
        h = p6;
        this.i = p7;
        this.j = p8;
        k = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg was only null-checked via getClass; k alone sets the flags, with bit 0 forced
        // on.
        int flags = RecomposeScopeImplKt.updateChangedFlags(k) | 1;
        b.invoke(this.c, d, e, f, g, h, this.i, j, composer, flags);
        return h0_2.a;
    }
}
