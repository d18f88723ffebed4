/*
 * Reads one JSON object into a yk.v0_2.a_2 builder and returns builder.a(). It takes a nested
 * rolloutVariant id pair plus a parameter key, a parameter value and a template version, and skips
 * any other key. The same class also serves as a consumer whose invoke branches on kind, and as a
 * handler whose d(true) runs a guarded call on vd.a_2. Two static helpers combine a hash and add a
 * key to a set.
 */
package analytics;

import android.util.JsonReader;

import com.ironsource.y5_2;

import java.io.IOException;
import java.util.Set;

import common.ListUtils;
import text.TextJoiner;

public final class ExperimentParamAdapter implements v4.ConsumerRegistry.Consumer2, com.facebook.internal.k_2.a_2, hi.q_2.a_2, zk.a_2.a_3 {
    /**
     * Example: hashCode 10, offset 3, multiplier 31 gives (10 + 3) * 31 = 403; int overflow wraps
     * silently.
     */
    public static int combineHash(ListUtils u, int offset, int multiplier) {
        return (u.hashCode() + offset) * multiplier;
    }

    public static void addKeyTo(y5_2 values, Set keys) {
        keys.add(values.b());
    }

    /**
     * The reader must be positioned at the start of an object. Duplicate keys overwrite earlier
     * values, and the top-level fields are not checked for presence here.
     */
    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        yk.v0_2.a_2 builder = new yk.v0_2.a_2();

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // getClass() only forces a NullPointerException on a null name.
            name.getClass();
            switch (name) {
                case "rolloutVariant":
                    jsonReader.beginObject();
                    // These are reset for each rolloutVariant object, so a later one replaces the
                    // pair built from an earlier one.
                    String rolloutId = null;
                    String variantId = null;

                    while (jsonReader.hasNext()) {
                        String innerName = jsonReader.nextName();
                        innerName.getClass();

                        switch (innerName) {
                            case "rolloutId":
                                rolloutId = jsonReader.nextString();
                                if (rolloutId == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                break;
                            case "variantId":
                                variantId = jsonReader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                break;
                            default:
                                // skipValue skips nested arrays and objects whole, keeping the
                                // reader aligned with the outer loop.
                                jsonReader.skipValue();
                                break;
                        }
                    }

                    jsonReader.endObject();

                    // Both ids are required. An object with only rolloutId builds " variantId" and
                    // throws IllegalStateException after the inner object has been closed.
                    if (rolloutId == null || variantId == null) {
                        StringBuilder sb = new StringBuilder();
                        if (rolloutId == null) {
                            sb.append(" rolloutId");
                        }
                        if (variantId == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(TextJoiner.withPrefix(sb, "Missing required properties:"));
                    }

                    builder.a = new yk.w0_2(rolloutId, variantId);
                    break;
                case "parameterKey":
                    String str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.b = str;
                    break;
                case "parameterValue":
                    String value = jsonReader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.c = value;
                    break;
                case "templateVersion":
                    // nextLong throws if the token cannot be read as a long; the low bit of
                    // builder.e is set only on this path.
                    builder.d = jsonReader.nextLong();
                    builder.e |= 1;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        // Ending the outer object before building leaves the reader past this object for the
        // caller.
        jsonReader.endObject();

        return builder.a();
    }

    public final int kind;

    public ExperimentParamAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 casts to c5.b_2 and every other kind to rg.b_2. A wrong type throws
     * ClassCastException, and null throws from getClass().
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 0:
                ((c5.b_2) o).getClass();
                return;
            default:
                ((rg.b_2) o).getClass();

                return;
        }
    }

    /**
     * Only a true argument does anything. The work is skipped when me.a_2.b(vd.a_2.class) returns
     * true. Any Throwable from setting the flag or calling a() goes to me.a_2.a with the class
     * instead of propagating.
     */
    @Override
    public void d(boolean z) {
        if (z) {
            vd.a_2 instance = vd.a_2.a;

            if (!me.a_2.b(vd.a_2.class)) {
                try {
                    vd.a_2.b = true;
                    vd.a_2.a.a();

                } catch (Throwable th) {
                    me.a_2.a(vd.a_2.class, th);
                }
            }
        }
    }

    /**
     * Sets kind 0, so invoke takes the c5.b_2 branch.
     */
    public ExperimentParamAdapter(c5.b_2.a_2 info, l5.r_2 source, l5.u_2 data) {
        this.kind = 0;
    }

    /**
     * Sets kind 3, so invoke takes the rg.b_2 branch.
     */
    public ExperimentParamAdapter(rg.b_2.a_2 info, boolean z, int i) {
        this.kind = 3;
    }
}
