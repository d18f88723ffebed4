/*
 * Runnable holding a target and two more objects, payload and extra, whose types depend on the
 * selector. Each of the four cases casts all three and passes them to one static helper. Case 0
 * hands an event and a purchase-verification listener to ActivityHandler.S. The default case calls
 * S1$c.b with a String and an S1.d_2.
 */
package com.adjust.sdk;

import android.app.Activity;

import com.applovin.impl.u4_2;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.ironsource.S1;
import com.ironsource.S1$c;

import java.util.concurrent.Executor;

public final class h0_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public h0_2(Object target, Object payload, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.S((ActivityHandler) target, (AdjustEvent) payload,
                        (OnPurchaseVerificationFinishedListener) extra);
                break;
            case 1:
                com.applovin.impl.mediation.h_2.b((com.applovin.impl.mediation.h_2) target,
                        (MaxAdapterResponseParameters) payload, (Activity) extra);
                break;
            case 2:
                u4_2.a((u4_2) target, (Executor) payload, (u4_2.b_2) extra);
                break;
            default:
                // Here the helper lives on S1$c, while the target is cast to S1.
                S1$c.b((S1) target, (String) payload, (S1.d_2) extra);
        }
    }
}
