/*
 * Returns a result chosen by kind: 0 builds a ClockServiceImpl from ContextHolder.get(null), and
 * any other value returns B5.d(). ServiceHolder uses kind 0 and exposes the result as its
 * UserTrackerProvider.
 */
package com.moloco.sdk.service_locator;

import com.inmobi.media.B5;
import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.ClockServiceImpl;

import kotlin.jvm.functions.Function0;

public final class ClockServiceFactory implements Function0 {
    public final int kind;
    public ClockServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new ClockServiceImpl(ContextHolder.get(null));
            }
            default -> {
                return B5.d();
            }
        }
    }
}
