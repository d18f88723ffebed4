/*
 * Kind 0 builds a PersistentTransportImpl from ContextHolder.get(null), and other kinds return
 * u70.r_2.b. NetworkHolder.transportLazy uses kind 0, so the transport is built once, on first
 * access.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportImpl;

import kotlin.jvm.functions.Function0;

public final class PersistentTransportFactory implements Function0 {
    public final int kind;
    public PersistentTransportFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        return  switch (kind) {
            case 0 -> new PersistentTransportImpl(ContextHolder.get(null));
            default -> u70.r_2.b;
        };
    }
}
