/*
 * Bundles several small callbacks in one class: a bid token listener, two static helpers, a Bundle
 * decoder and a consumer whose invoke branches on kind. The kind field is fixed at construction
 * and is the only state. The two typed constructors set it to 0 and 4, and any kind other than 0
 * takes invoke's second branch.
 */
package analytics;

import android.os.Bundle;

import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.MolocoSamplesKt;

import java.util.Map;

public final class BidTokenCallback2 implements v4.ConsumerRegistry.Consumer2, MolocoBidTokenListener,
        a00.q_2.a_2, qg.g_2.a_2 {

    /**
     * Passes both arguments unchanged to MolocoSamplesKt.f and returns nothing of its own.
     */
    @Override
    public void onBidTokenResult(String adm, MolocoAdError.ErrorType error) {
        MolocoSamplesKt.f(adm, error);
    }

    public static int computeIntegerSize(int base, Integer value) {
        return com.ralrero.protobuf.o_2.m(value) + base;
    }

    /**
     * String.valueOf turns a missing key or a null entry into the text "null", so this never
     * returns null.
     */
    public static String getMappedValue(String str, Map map) {
        return String.valueOf(map.get(com.mbridge.msdk.config.component.common.util.c_2.c(str)));
    }

    /**
     * Each absent key falls back to a sentinel: Long.MIN_VALUE + 1 for the three longs and
     * -Float.MAX_VALUE for the two floats.
     */
    @Override
    public qg.g_2 c(Bundle bundle) {
        long firstTime = bundle.getLong(qg.w0_2.d_2.h, -9223372036854775807L);
        long secondTime = bundle.getLong(qg.w0_2.d_2.i, -9223372036854775807L);
        long thirdTime = bundle.getLong(qg.w0_2.d_2.j, -9223372036854775807L);
        float firstRate = bundle.getFloat(qg.w0_2.d_2.k, -3.4028235E38f);
        float secondRate = bundle.getFloat(qg.w0_2.d_2.l, -3.4028235E38f);

        return new qg.w0_2.d_2(firstTime, secondTime, thirdTime, firstRate, secondRate);
    }

    public final int kind;

    public BidTokenCallback2(int kind) {
        this.kind = kind;
    }

    /**
     * The cast checks the argument's type and getClass() throws on null; nothing else is done with
     * it.
     */
    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 0:
                ((c5.b_2) o).getClass();
                return;
            default:
                ((f00.b_2) o).getClass();
                return;
        }
    }

    public BidTokenCallback2(c5.b_2.a_2 info, boolean z, int i) {
        this.kind = 0;
    }

    public BidTokenCallback2(f00.b_2.a_2 info, xz.w_2.a_2 other) {
        this.kind = 4;
    }
}
