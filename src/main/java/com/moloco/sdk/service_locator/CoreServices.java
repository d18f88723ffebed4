package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.NetworkService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererService;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lazy singletons for network, proto conversion, tracking, an InternalHelper and a tertiary
 * service; each is built on the first getValue and reused afterwards. createAdRendererService is
 * different: it builds a new AdRendererService on every call. getNetworkService casts the cached
 * network value for the error, event and crash factories.
 */
public final class CoreServices {
    public static final Lazy networkLazy = LazyKt.lazy(new NetworkServiceFactory());
    public static final Lazy protoLazy = LazyKt.lazy(new ProtoServiceFactory());
    public static final Lazy trackerLazy = LazyKt.lazy(new ConditionalFactory(0));
    public static final Lazy fallbackLazy = LazyKt.lazy(new InternalFactory(0));
    public static final Lazy tertiaryLazy = LazyKt.lazy(new TertiaryServiceFactory());

    public static AdRendererService createAdRendererService() {
        return new AdRendererService(ContextHolder.get(null));
    }

    public static NetworkService getNetworkService() {
        return (NetworkService) networkLazy.getValue();
    }
}
