/*
 * Replays a ComposableLambdaImpl over eight captured values of mixed types (three Booleans, a
 * Comparable, a ULong and three Objects), then the Composer and flags derived from k.
 */
package s0;

import b60.h0_2;
import kotlin.ULong;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class j_2 implements q60.p_2 {
    public final ComposableLambdaImpl b;
    public final Boolean c;
    public final Boolean d;
    public final Object e;
    public final Object f;
    public final Boolean g;
    public final Comparable h;
    public final ULong i;
    public final Object j;
    public final int k;

    public j_2(ComposableLambdaImpl target, Boolean p1, Boolean p2, Object p3, Object p4, Boolean p5, Comparable p6, ULong p7,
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is only null-checked through getClass; bit 0 of the flags is set whatever k
        // holds, and the values reach the lambda in field order c to j.
        int flags = RecomposeScopeImplKt.updateChangedFlags(k) | 1;
        b.invoke(this.c, d, e, f, g, h, this.i, j, composer, flags);
        return h0_2.a;
    }
}
