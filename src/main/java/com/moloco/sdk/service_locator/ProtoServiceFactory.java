package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.proto.ProtoServiceImpl;

import kotlin.jvm.functions.Function0;

/**
 * Creates a ProtoServiceImpl; CoreServices.protoLazy caches it for each EventService to use as its
 * ProtoConverter.
 */
public final class ProtoServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ProtoServiceImpl();
    }
}
