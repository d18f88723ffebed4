/*
 * Function0 that, for kind 0, builds a PersistentTransportImpl on the context from ContextHolder
 * and returns Unit for any other kind.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy factory of the stored event transport (kind 0).
 */
public final class TransportStorageFactory implements Function0 {
    public final int kind;

    public TransportStorageFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call with kind 0 makes a new transport.
        return kind == 0 ? new PersistentTransportImpl(ContextHolder.get(null)) : Unit.INSTANCE;
    }
}
