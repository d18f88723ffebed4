/*
 * Kind 0 builds a ServiceStorageImpl from ContextHolder.get(null), and other kinds return B5.D().
 * ServiceHolder.storageLazy uses kind 0, and getStorage exposes it as the StorageProvider that
 * HttpClientFactory and EventsHolder read.
 */
package com.moloco.sdk.service_locator;

import com.inmobi.media.B5;
import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.ServiceStorageImpl;

import kotlin.jvm.functions.Function0;

public final class ServiceStorageFactory implements Function0 {
    public final int kind;
    public ServiceStorageFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new ServiceStorageImpl(ContextHolder.get(null));
            }
            default -> {
                return B5.D();
            }
        }
    }
}
