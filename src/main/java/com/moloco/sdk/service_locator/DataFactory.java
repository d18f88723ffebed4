package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.DataServiceImpl;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 builds a DataServiceImpl from ContextHolder.get(null). Any other kind returns a fixed
 * message string about null or empty data. ServiceHolder.dataLazy uses kind 0.
 */
public final class DataFactory implements Function0 {
    public final int kind;
    public DataFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        return  switch (kind) {
            case 0 -> new DataServiceImpl(ContextHolder.get(null));
            default -> "data is null or empty";
        };
    }
}
