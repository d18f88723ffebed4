/*
 * Has three cases: kind 0 builds an IlrdServiceImpl from ContextHolder.get(null), kind 1 returns a
 * fixed message string, and any other kind returns B5.C(). AnalyticsHolder.ilrdLazy uses kind 0.
 */
package com.moloco.sdk.service_locator;

import com.inmobi.media.B5;
import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.ilrd.IlrdServiceImpl;

import kotlin.jvm.functions.Function0;

public final class IlrdServiceFactory implements Function0 {
    public final int kind;
    public IlrdServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new IlrdServiceImpl(ContextHolder.get(null));
            }
            case 1 -> {
                return "handleJsCommand not found";
            }
            default -> {
                return B5.C();
            }
        }
    }
}
