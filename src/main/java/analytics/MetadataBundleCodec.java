/*
 * Rebuilds a qg.x0_2 from a Bundle by copying each known key into a qg.x0_2.a_2 builder. The class
 * also offers a Struct merge helper, an accept that shuts down an ExecutorService, and an invoke
 * that branches on kind. Only the kind field is state; the typed constructors set it to 0 or 2.
 */
package analytics;

import android.net.Uri;
import android.os.Bundle;

import com.ralrero.protobuf.Struct;

import java.util.concurrent.ExecutorService;

public final class MetadataBundleCodec implements v4.ConsumerRegistry.Consumer2, a00.q_2.a_2,
        qg.g_2.a_2, a00.j_2 {

    /**
     * Neither argument is changed: other is merged over a builder copy of struct, and buildPartial
     * returns the result.
     */
    public static Struct mergeStructs(Struct struct, Struct other) {
        return Struct.newBuilder(struct).mergeFrom(other).buildPartial();
    }

    /**
     * shutdown lets tasks already submitted finish but accepts no new ones, and it does not wait
     * for them.
     */
    @Override
    public void accept(Object value) {
        ((ExecutorService) value).shutdown();
    }

    /**
     * Text keys use getCharSequence, which returns null for an absent key, so missing text stays
     * null.
     */
    @Override
    public qg.g_2 c(Bundle bundle) {
        qg.x0_2.a_2 meta = new qg.x0_2.a_2();
        meta.a = bundle.getCharSequence(qg.x0_2.K);
        meta.b = bundle.getCharSequence(qg.x0_2.L);
        meta.c = bundle.getCharSequence(qg.x0_2.M);
        meta.d = bundle.getCharSequence(qg.x0_2.N);
        meta.e = bundle.getCharSequence(qg.x0_2.O);
        meta.f = bundle.getCharSequence(qg.x0_2.P);
        meta.g = bundle.getCharSequence(qg.x0_2.Q);

        byte[] arr = bundle.getByteArray(qg.x0_2.T);
        // containsKey keeps an absent key separate from 0, because getInt returns 0 for a missing
        // key. With no key, meta.k stays null; a stored 0 sets it to 0.
        Integer integer = bundle.containsKey(qg.x0_2.m0) ?
                bundle.getInt(qg.x0_2.m0) : null;
        // The clone keeps the builder from sharing the Bundle's array, so a later write to either
        // one does not affect the other.
        meta.j = arr != null ? arr.clone() : null;
        meta.k = integer;
        meta.l = (Uri) bundle.getParcelable(qg.x0_2.U);
        meta.x = bundle.getCharSequence(qg.x0_2.f0);
        meta.y = bundle.getCharSequence(qg.x0_2.g0);
        meta.z = bundle.getCharSequence(qg.x0_2.h0);
        meta.C = bundle.getCharSequence(qg.x0_2.k0);
        meta.D = bundle.getCharSequence(qg.x0_2.l0);
        meta.E = bundle.getCharSequence(qg.x0_2.n0);
        meta.G = bundle.getBundle(qg.x0_2.q0);

        // Nested bundles are decoded through qg.r1_2.c.c only when the key exists and holds a
        // non-null Bundle; otherwise h and i are left unset.
        if (bundle.containsKey(qg.x0_2.R)) {
            Bundle inner = bundle.getBundle(qg.x0_2.R);
            if (inner != null) {
                meta.h = (qg.r1_2) qg.r1_2.c.c(inner);
            }
        }

        if (bundle.containsKey(qg.x0_2.S)) {
            Bundle inner = bundle.getBundle(qg.x0_2.S);
            if (inner != null) {
                meta.i = (qg.r1_2) qg.r1_2.c.c(inner);
            }
        }

        // Each int and boolean is copied only if its key exists, so absent keys keep the builder's
        // defaults instead of becoming 0 or false.
        if (bundle.containsKey(qg.x0_2.V)) {
            meta.m = bundle.getInt(qg.x0_2.V);
        }

        if (bundle.containsKey(qg.x0_2.W)) {
            meta.n = bundle.getInt(qg.x0_2.W);
        }

        if (bundle.containsKey(qg.x0_2.X)) {
            meta.o = bundle.getInt(qg.x0_2.X);
        }

        if (bundle.containsKey(qg.x0_2.p0)) {
            meta.p = bundle.getBoolean(qg.x0_2.p0);
        }

        if (bundle.containsKey(qg.x0_2.Y)) {
            meta.q = bundle.getBoolean(qg.x0_2.Y);
        }

        if (bundle.containsKey(qg.x0_2.Z)) {
            meta.r = bundle.getInt(qg.x0_2.Z);
        }

        if (bundle.containsKey(qg.x0_2.a0)) {
            meta.s = bundle.getInt(qg.x0_2.a0);
        }

        if (bundle.containsKey(qg.x0_2.b0)) {
            meta.t = bundle.getInt(qg.x0_2.b0);
        }

        if (bundle.containsKey(qg.x0_2.c0)) {
            meta.u = bundle.getInt(qg.x0_2.c0);
        }

        if (bundle.containsKey(qg.x0_2.d0)) {
            meta.v = bundle.getInt(qg.x0_2.d0);
        }

        if (bundle.containsKey(qg.x0_2.e0)) {
            meta.w = bundle.getInt(qg.x0_2.e0);
        }

        if (bundle.containsKey(qg.x0_2.i0)) {
            meta.A = bundle.getInt(qg.x0_2.i0);
        }

        if (bundle.containsKey(qg.x0_2.j0)) {
            meta.B = bundle.getInt(qg.x0_2.j0);
        }

        if (bundle.containsKey(qg.x0_2.o0)) {
            meta.F = bundle.getInt(qg.x0_2.o0);
        }

        return new qg.x0_2(meta);
    }

    public final int kind;

    public MetadataBundleCodec(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 casts to c5.b_2; any other kind, including 2, casts to f00.b_2.
     */
    @Override
    public void invoke(Object arg) {
        switch (kind) {
            case 0:
                ((c5.b_2) arg).getClass();
                return;
            default:
                ((f00.b_2) arg).getClass();
        }
    }

    public MetadataBundleCodec(c5.b_2.a_2 listener, boolean flag) {
        kind = 0;
    }

    public MetadataBundleCodec(f00.b_2.a_2 listener, xz.u_2 other) {
        kind = 2;
    }
}
