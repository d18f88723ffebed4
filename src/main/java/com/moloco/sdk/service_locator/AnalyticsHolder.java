package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.LifecycleService;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lazily built singletons: each factory runs on the first getValue, and its result is reused after
 * that. Building the lifecycle service reads eventLazy, which in turn reads analyticsLazy, so one
 * getServices call can build all three. The getters cast the values to the types callers expect.
 */
public final class AnalyticsHolder {
    public static final Lazy analyticsLazy = LazyKt.lazy(new AnalyticsServiceFactory());
    public static final Lazy eventLazy = LazyKt.lazy(new EventServiceFactory());
    public static final Lazy servicesLazy = LazyKt.lazy(new LifecycleServiceFactory());
    public static final Lazy errorLazy = LazyKt.lazy(new ErrorReporterFactory());
    public static final Lazy ilrdLazy = LazyKt.lazy(new IlrdServiceFactory(0));

    public static LifecycleService getServices() {
        return (LifecycleService) servicesLazy.getValue();
    }

    public static ErrorHandler getErrorHandler() {
        return (ErrorHandler) errorLazy.getValue();
    }
}
