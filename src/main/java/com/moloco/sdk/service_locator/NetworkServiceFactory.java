package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.NetworkServiceImpl;

import kotlin.jvm.functions.Function0;

/**
 * Creates a NetworkServiceImpl with no arguments; CoreServices.networkLazy caches it as the shared
 * network service.
 */
public final class NetworkServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new NetworkServiceImpl();
    }
}
