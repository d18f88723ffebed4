/*
 * Kind 0 makes a new InternalHelper, and any other kind returns Unit.INSTANCE.
 * CoreServices.fallbackLazy uses kind 0, so its helper is built once and reused.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InternalFactory implements Function0 {
    public final int kind;
    public InternalFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new InternalHelper();
            }
            default -> {
                return Unit.INSTANCE;
            }
        }
    }
}
