/*
 * Kind 0 builds a StorageServiceImpl from ContextHolder.get(null). Any other kind returns a fixed
 * message saying handleJsCommand was not found. ServiceHolder.analyticsLazy uses kind 0, so the
 * instance is built once.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.StorageServiceImpl;

import kotlin.jvm.functions.Function0;

public final class StorageServiceFactory implements Function0 {
    public final int kind;
    public StorageServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new StorageServiceImpl(ContextHolder.get(null));
            }
            default -> {
                return "handleJsCommand not found";
            }
        }
    }
}
